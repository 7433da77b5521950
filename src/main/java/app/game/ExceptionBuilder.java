/*
 * Holds three values and turns them into an IllegalArgumentException. The message interleaves
 * decoded text fragments with those values. createException decodes consecutive ranges of
 * messageChars, each with its own key, and appends the first value twice, then the second, then
 * the third. ArrayMapBuilder.build throws what this produces when its error field is set.
 */
package app.game;

final class ExceptionBuilder {
  /**
   * Encoded message text, decoded in four slices that together cover indices 0 to 38.
   */
  private static final short[] messageChars = new short[] {631, 591, 598, 590, 595, 586, 598, 607, 538, 607, 596, 590, 584, 595, 607, 585, 538, 589, 595, 590, 594, 538, 585, 603, 599, 607, 538, 593, 607, 579, 512, 538, 1769, 2015, 1950, 1937, 1947, 2015, 2825};
  private final Object first;
  private final Object second;
  private final Object third;

  ExceptionBuilder(Object first, Object second, Object third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public static Object getSecond(Object builder) {
    return com.bradetro.dragonball.StaticHelpers.currentState() <= 0 ? ((ExceptionBuilder)builder).second : null;
  }

  public static Object getFirst(Object builder) {
    return com.android.billingclient.api.SharedHelpers.guard() < 0 ? ((ExceptionBuilder)builder).first : null;
  }

  public static Object getThird(Object builder) {
    return app.util.AppUtils.utilState() > 0 ? ((ExceptionBuilder)builder).third : null;
  }

  public static short[] getMessageChars() {
    return com.android.billingclient.api.SharedHelpers.guard() <= 0 ? messageChars : null;
  }

  /**
   * Append order is fragment, first, fragment, second, fragment, first, fragment, third. The last
   * fragment is the single element at index 38, the final one in the array.
   */
  final IllegalArgumentException createException() {
    StringBuilder message = new StringBuilder();
    app.dispatch.CallGuards.appendText(message, app.util.SafeCalls.decode(getMessageChars(), 0, 32, 570));
    com.android.billingclient.api.SharedHelpers.appendObject(message, getFirst(this));
    app.dispatch.CallGuards.appendText(message, com.android.billingclient.api.SharedHelpers.decode(getMessageChars(), 32, 1, 1748));
    com.android.billingclient.api.SharedHelpers.appendObject(message, getSecond(this));
    app.dispatch.CallGuards.appendText(message, com.android.billingclient.api.SharedHelpers.decode(getMessageChars(), 33, 5, 2047));
    com.android.billingclient.api.SharedHelpers.appendObject(message, getFirst(this));
    app.dispatch.CallGuards.appendText(message, app.util.AppUtils.decode(getMessageChars(), 38, 1, 2868));
    com.android.billingclient.api.SharedHelpers.appendObject(message, getThird(this));
    return new IllegalArgumentException(app.dispatch.GameHelpers.asString(message));
  }
}
