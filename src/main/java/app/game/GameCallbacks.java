package app.game;

/**
 * Callbacks that report a sprite's place and state and can reset it (Item and OrbitSprite).
 */
public interface GameCallbacks {
   int getX();

   int getY();

   int getWidth();

   int getHeight();

   void reset();

   /** One done state: Item answers isDead, OrbitSprite isFinished. */
   default boolean isDead() { return false; }

   default boolean isFinished() { return isDead(); }

   default void notifyReady() { }

   static void log(String tag, String msg, int priority) { android.util.Log.println(priority, tag, msg); }

   static int lookup(int id) { return id; }
}
