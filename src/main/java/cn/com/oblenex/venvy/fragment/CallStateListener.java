/*
 * Phone-state listener that pauses the fragment's video when the phone starts ringing and does
 * nothing for the off-hook and idle states.
 */
package cn.com.oblenex.venvy.fragment;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {
    CallStateListener(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    /**
     * mVideoView on this fragment is null until the fragment's view is built, which is why the
     * ringing case checks it before pausing.
     */
    final VideoFragment videoFragment;

    public final void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:// 响铃
                if (videoFragment.mVideoView != null) {
                    videoFragment.mVideoView.pause();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:// 接听
                break;
            case TelephonyManager.CALL_STATE_IDLE:// 无任何操作
            default:
                break;
        }
    }
}
