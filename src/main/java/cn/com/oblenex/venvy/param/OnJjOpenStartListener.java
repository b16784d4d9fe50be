package cn.com.oblenex.venvy.param;

/**
 * Hears that the player starts opening the video, with a line to show meanwhile.
 */
public interface OnJjOpenStartListener {
    void onJjOpenStart(String info);
}
