package app.dispatch;

public class Dispatch2 {

    public String text;
}
