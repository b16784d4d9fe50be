package cn.com.oblenex.venvy.param;

/**
 * Hears that playback stalls to buffer.
 */
public interface OnJjBufferStartListener {
    void onJjBufferStart();
}
