package cn.com.oblenex.venvy.param;

/**
 * Hears that buffering has finished and playback goes on.
 */
public interface OnJjBufferCompleteListener {
    void onJjBufferComplete();
}
