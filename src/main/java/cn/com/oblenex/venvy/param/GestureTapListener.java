package cn.com.oblenex.venvy.param;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

final class GestureTapListener extends SimpleOnGestureListener {

    final Gestures gestures;

    GestureTapListener(Gestures gestures) {
        this.gestures = gestures;
    }

    /**
     * Single taps reach the listener even when gestures are disabled, unlike long press. A
     * confirmed tap is never the first tap of a double tap.
     */
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        if (gestures.mListener != null) {
            gestures.mListener.onSingleTap();
        }
        return true;
    }

    public final void onLongPress(final MotionEvent e) {
        if (gestures.mListener != null && gestures.mGestureEnabled) {
            gestures.mListener.onLongPress();
        }
    }

}
