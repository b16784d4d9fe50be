package cn.com.oblenex.venvy.param;

/**
 * Hears that the video played to its end.
 */
public interface OnJjCompletionListener {
    void onJjCompletion();
}
