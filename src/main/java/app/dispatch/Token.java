package app.dispatch;

public class Token {

    public String name;

    public String text;
}
