package cn.com.oblenex.venvy.callback;

/**
 * Receives the body of a finished request on the main thread.
 */
public interface ResultCallback {
    void onResult(String result);
}
