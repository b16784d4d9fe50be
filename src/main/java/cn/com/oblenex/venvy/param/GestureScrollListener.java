package cn.com.oblenex.venvy.param;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

import cn.com.oblenex.venvy.util.DisplayUtil;

/**
 * Turns scroll and double-tap events into MediaContollerTouchListener calls, sharing direction
 * state through Gestures.
 */
final class GestureScrollListener extends SimpleOnGestureListener {

    private boolean gestureBegun = false;

    final Gestures gestures;

    GestureScrollListener(Gestures gestures) {
        this.gestures = gestures;
    }

    /**
     * Every touch-down starts a new gesture, so the next scroll decides the direction again and
     * fires onGestureBegin once.
     */
    public final boolean onDown(final MotionEvent e) {
        gestures.firstScroll = true;
        gestureBegun = true;
        return super.onDown(e);
    }

    public final boolean onScroll(final MotionEvent e1,
                                  final MotionEvent e2, final float distanceX,
                                  final float distanceY) {
        if (gestures.mListener != null && gestures.mGestureEnabled) {
            if (e1 != null && e2 != null) {
                if (gestureBegun) {
                    gestures.mListener.onGestureBegin();
                    gestureBegun = false;
                }
                final float x = e1.getX();
                final float y = e1.getY();
                final int width = DisplayUtil.getScreenWidth(gestures.mContext);
                final int height = DisplayUtil.getScreenHeight(gestures.mContext);
                if (gestures.firstScroll) {
                    // The first scroll of a gesture decides whether it is horizontal or vertical
                    if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                        // Ties count as horizontal: equal distanceX and distanceY magnitudes
                        // select flag 1.
                        gestures.gestureFlag = 1;
                    } else {
                        gestures.gestureFlag = 2;
                    }

                }
                if (gestures.gestureFlag == 1) { // horizontal: seek backward or forward

                    // Only mostly sideways steps of at least 2dp seek. distanceX is previous minus
                    // current x, so a positive value means a leftward drag.
                    // ControllerTouchListener ignores the 111 argument.
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        if (distanceX >= DisplayUtil.dip2px(gestures.mContext, 2)) {
                            gestures.mListener.onLeftSpeedSlide(111);
                        } else if (distanceX <= -DisplayUtil.dip2px(
                                gestures.mContext, 2)) {
                            gestures.mListener.onRightSpeedSlide(111);
                        }
                    }

                } else if (gestures.gestureFlag == 2) {

                    // Vertical gestures act only in the outer fifths of the width. The percent is
                    // the upward drag since the gesture start over screen height: 480px on a
                    // 1920px screen gives 0.25.
                    if (x > width * 4.0 / 5) {// right edge of the screen
                        gestures.mListener.onRightSlide((y - e2.getY(0))
                                / height);
                    } else if (x < width / 5.0) {// left edge of the screen
                        gestures.mListener.onLeftSlide((y - e2.getY(0)) / height);
                    }

                }
            }
        }
        // This runs even when gestures are disabled, so the direction is locked after the first
        // scroll event.
        gestures.firstScroll = false;
        return false;
    }

    public final boolean onDoubleTap(final MotionEvent e) {
        if (gestures.mListener != null && gestures.mGestureEnabled) {
            gestures.mListener.onDoubleTap();
        }
        return super.onDoubleTap(e);
    }

}
