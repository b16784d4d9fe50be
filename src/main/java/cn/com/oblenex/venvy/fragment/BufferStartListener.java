package cn.com.oblenex.venvy.fragment;

import cn.com.oblenex.venvy.param.OnJjBufferStartListener;

/**
 * The player itself shows and hides the buffering view it was given (setMediaBufferingView); the
 * fragment has nothing more to change here.
 */
final class BufferStartListener implements OnJjBufferStartListener {
    BufferStartListener(VideoFragment videoFragment) {
    }

    @Override
    public final void onJjBufferStart() {
    }
}
