package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The controller's touch gestures: feeds each touch to a scroll detector (slides, double tap), a
 * tap detector (single tap, long press) and a scale detector, which report to mListener.
 */
final class Gestures {

    final Context mContext;
    MediaContollerTouchListener mListener;
    /**
     * Off while locked; single taps and the gesture end still reach the listener.
     */
    boolean mGestureEnabled;
    /**
     * True until the first scroll of a gesture has decided gestureFlag.
     */
    boolean firstScroll;
    /**
     * Direction of the current gesture: 1 horizontal (seek), 2 vertical (volume, brightness).
     */
    int gestureFlag;

    private final GestureDetector mScrollDetector;
    private final GestureDetector mTapDetector;
    private final ScaleGestureDetector mScaleDetector;

    Gestures(Context context) {
        mContext = context;
        mScrollDetector = new GestureDetector(context, new GestureScrollListener(this));
        // Long press belongs to the tap detector; here it would stop the slides.
        mScrollDetector.setIsLongpressEnabled(false);
        mTapDetector = new GestureDetector(context, new GestureTapListener(this));
        mScaleDetector = new ScaleGestureDetector(context, new GestureScaleListener(this));
    }

    void setTouchListener(MediaContollerTouchListener listener, boolean enabled) {
        mListener = listener;
        mGestureEnabled = enabled;
    }

    /**
     * Consumes every touch, so the whole gesture comes here; the lifted or cancelled last finger
     * ends it.
     */
    boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mScrollDetector.onTouchEvent(event);
        mTapDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mListener != null) {
            mListener.onGestureEnd();
        }
        return true;
    }
}
