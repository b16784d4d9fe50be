/*
 * Lets a subclass supply one animator per item, which getAnimators wraps in a one-element array
 * for AnimationAdapter to merge with its fade and with any wrapped adapter's animators.
 */
package cn.com.oblenex.venvy.animation.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;

public abstract class SingleItemAnimationAdapter extends AnimationAdapter {

    protected SingleItemAnimationAdapter(@NonNull final BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @NonNull
    @Override
    public final Animator[] getAnimators(@NonNull final ViewGroup parent, @NonNull final View view) {
        return new Animator[]{getAnimator(parent, view)};
    }

    @NonNull
    protected abstract Animator getAnimator(@NonNull final ViewGroup parent, @NonNull final View view);
}
