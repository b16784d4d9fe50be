package cn.com.oblenex.venvy.dialog.animation;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The vertical flip: the view turns in about its horizontal axis from edge-on and fades in.
 */
public class TransitionAnimator {

    private long duration = 700;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", 90, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
