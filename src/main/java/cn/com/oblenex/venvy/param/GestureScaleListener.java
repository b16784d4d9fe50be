package cn.com.oblenex.venvy.param;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;

@SuppressLint("NewApi")
final class GestureScaleListener implements OnScaleGestureListener {

    final Gestures gestures;

    GestureScaleListener(Gestures gestures) {
        this.gestures = gestures;
    }

    /**
     * Reports type 1 with the live factor; begin and end report types 0 and 2 with factor 0.
     */
    public final boolean onScale(final ScaleGestureDetector detector) {
        if (gestures.mListener != null && gestures.mGestureEnabled) {
            gestures.mListener.onScale(detector.getScaleFactor(),
                    1);
        }
        // Returning true makes the detector reset its baseline, so each factor is relative to the
        // previous event.
        return true;
    }

    public final void onScaleEnd(final ScaleGestureDetector detector) {
        if (gestures.mListener != null && gestures.mGestureEnabled) {
            gestures.mListener.onScale(0, 2);
        }
    }

    public final boolean onScaleBegin(final ScaleGestureDetector detector) {
        if (gestures.mListener != null && gestures.mGestureEnabled) {
            gestures.mListener.onScale(0, 0);
        }
        // The detector continues the gesture only when this returns true.
        return true;
    }

}
