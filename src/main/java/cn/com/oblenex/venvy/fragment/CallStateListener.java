package cn.com.oblenex.venvy.fragment;

import android.telephony.PhoneStateListener;

final class CallStateListener extends PhoneStateListener {
    CallStateListener(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    final VideoFragment videoFragment;

    public final void onCallStateChanged(int type, String incomingNumber) {
        switch (type) {
            case 1:// 响铃
                if (videoFragment.mVideoView != null) {
                    videoFragment.mVideoView.pause();
                }
                break;
            case 2:// 接听
                break;
            case 0:// 无任何操作
            default:
                break;
        }
    }
}
