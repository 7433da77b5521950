package dispatch;

public class CallGate {

    public static int guardValue() {
        return 1;
    }
}
