package cn.com.oblenex.venvy.fragment;

import cn.com.oblenex.venvy.param.OnJjBufferCompleteListener;

/**
 * The player itself shows and hides the buffering view it was given (setMediaBufferingView); the
 * fragment has nothing more to change here.
 */
final class BufferCompleteListener implements OnJjBufferCompleteListener {
    private final VideoFragment videoFragment;

    BufferCompleteListener(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public final void onJjBufferComplete() {
    }
}
