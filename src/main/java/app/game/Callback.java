/*
 * Declares a listener for string key-value events and a completion notice.
 */
package app.game;

public interface Callback {


   void onEvent(String key, String value);

   void onComplete();

}
