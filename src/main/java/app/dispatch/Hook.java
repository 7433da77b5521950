package app.dispatch;

public class Hook {
}
