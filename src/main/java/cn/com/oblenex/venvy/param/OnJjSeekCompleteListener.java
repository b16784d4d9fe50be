package cn.com.oblenex.venvy.param;

/**
 * Hears that a seek has finished.
 */
public interface OnJjSeekCompleteListener {
    void onJjSeekComplete();
}
