package dispatch;

public class RuntimeState {

    public static int guardValue() {
        return 1;
    }
}
