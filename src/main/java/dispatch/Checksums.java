package dispatch;

import app.dispatch.GameHelpers;

public class Checksums {

    public static int guardValue() {
        return 1;
    }

    public static int codeOf(Object obj) {
        return GameHelpers.hashOf(obj);
    }
}
