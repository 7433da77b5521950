package app.dispatch;

/** The outcome of a purchase: its response code and the purchase data. */
public class Result {

    public int code;

    public String message;
}
