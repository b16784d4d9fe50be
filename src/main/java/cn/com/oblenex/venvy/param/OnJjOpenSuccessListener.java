package cn.com.oblenex.venvy.param;

/**
 * Hears that the video is open and ready to play.
 */
public interface OnJjOpenSuccessListener {
    void onJjOpenSuccess();
}
