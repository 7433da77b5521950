package app.dispatch;

public class NamedRecord {

    public String name;
}
