package cn.com.oblenex.venvy.fragment;

import cn.com.oblenex.venvy.param.OnJjBufferCompleteListener;

/**
 * The player itself shows and hides the buffering view it was given (setMediaBufferingView); the
 * fragment has nothing more to change here.
 */
final class BufferCompleteListener implements OnJjBufferCompleteListener {
    BufferCompleteListener(VideoFragment videoFragment) {
    }

    @Override
    public final void onJjBufferComplete() {
    }
}
