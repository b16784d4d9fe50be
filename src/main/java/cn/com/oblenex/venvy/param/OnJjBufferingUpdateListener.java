package cn.com.oblenex.venvy.param;

/**
 * Hears how much of the video is buffered, in percent.
 */
public interface OnJjBufferingUpdateListener {
    void onJjBufferingUpdate(int percent);
}
