package cn.com.oblenex.venvy.dialog;

import cn.com.oblenex.venvy.dialog.animation.TransitionAnimator;

/**
 * The entry animations the dg dialog can run when it is shown.
 */
public enum AnimationStyle {
    // 垂直翻转
    Flipv;

    public TransitionAnimator createAnimator() {
        return new TransitionAnimator();
    }
}
