package cn.com.oblenex.venvy.param;

/**
 * Hears that the video could not be opened or played, with the player's error codes.
 */
public interface OnJjOnOpenFailedListener {
    void onJjOpenFailed(int what, int extra);
}
