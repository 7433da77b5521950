package app.game;

import app.dispatch.Result;

/**
 * Told by a PurchaseFlow about the billing connection, results and errors.
 */
public interface PurchaseListener {
    void onConnected();

    void onDisconnected();

    void deliverResult(String result, Result r);

    void onError(int error, Throwable ex);

    default void tick() {
    }
}
