/*
 * Runs the dialog's entrance transition on rootLayout each time the dialog is shown.
 */
package cn.com.oblenex.venvy.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;

import cn.com.oblenex.venvy.dialog.animation.TransitionAnimator;

final class AnimateOnShowListener implements OnShowListener {

    final VideoInfoDialog dialog;

    AnimateOnShowListener(VideoInfoDialog videoInfoDialog) {
        dialog = videoInfoDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // A missing style is replaced by Flipv and written back, so later shows reuse it.
        if (dialog.animationType == null) {
            dialog.animationType = AnimationStyle.Flipv;
        }
        TransitionAnimator animator = dialog.animationType.createAnimator();
        // -1 keeps the animator's own duration, and any other value is used as its absolute value,
        // so -400 becomes 400.
        if (dialog.duration != -1) {
            animator.setDuration(Math.abs(dialog.duration));
        }
        animator.start(dialog.rootLayout);
    }
}
