package app.game;

/**
 * Callbacks that report a game's state and can reset it.
 */
public interface GameCallbacks {
   boolean isActive();

   int getLevel();

   int getCount();

   int getSize();

   int getIndex();

   void reset();
}
