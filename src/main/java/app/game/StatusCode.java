package app.game;

/** The billing library's response codes. */
public enum StatusCode {
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8),
    NETWORK_ERROR(12);

    public final int code;

    StatusCode(int code) {
        this.code = code;
    }

    /** The constant with this code, or null for an unknown code. */
    public static StatusCode of(int code) {
        for (StatusCode s : values()) {
            if (s.code == code) return s;
        }
        return null;
    }
}
