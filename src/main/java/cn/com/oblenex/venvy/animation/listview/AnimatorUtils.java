/*
 * Concatenates animator arrays into one array for a single AnimatorSet.
 */
package cn.com.oblenex.venvy.animation.listview;

import android.support.annotation.NonNull;

import com.nineoldandroids.animation.Animator;

public final class AnimatorUtils {

    @NonNull
    public static Animator[] mergeAnimators(@NonNull final Animator[] baseAnimators,
                                            @NonNull final Animator[] childAnimators,
                                            @NonNull final Animator extraAnimator) {
        // One extra slot holds extraAnimator at the end. Example: 2 base and 1 child give length 4
        // with extraAnimator at index 3, and two empty inputs give only the extra one.
        final Animator[] animators = new Animator[baseAnimators.length + childAnimators.length + 1];
        int i = 0;
        for (final Animator baseAnimator : baseAnimators) {
            animators[i] = baseAnimator;
            i++;
        }

        for (final Animator childAnimator : childAnimators) {
            animators[i] = childAnimator;
            i++;
        }

        animators[animators.length - 1] = extraAnimator;

        return animators;
    }
}
