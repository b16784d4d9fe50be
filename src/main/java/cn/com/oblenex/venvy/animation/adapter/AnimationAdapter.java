/*
 * Wraps a list adapter so that each item view fades in, together with extra animators, when it is
 * first shown. getView gets the item view from the wrapped adapter and collects animators from a
 * wrapped AnimationAdapter, from this adapter's getAnimators and from a closing alpha fade. It
 * hands them to the ItemAnimationManager that setAbsListView creates, so setAbsListView must be
 * called before the first getView. When these adapters are stacked, only the outermost one
 * animates.
 */
package cn.com.oblenex.venvy.animation.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.oblenex.venvy.animation.WrapperAdapter;
import cn.com.oblenex.venvy.animation.listview.AnimatorUtils;
import cn.com.oblenex.venvy.animation.listview.ListViewProxy;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public abstract class AnimationAdapter extends WrapperAdapter {
    @Nullable
    private ItemAnimationManager animationManager;
    private boolean animationEnabled;
    private boolean shouldAnimate = true;
    private int lastAnimatedPosition = -1;

    protected AnimationAdapter(@NonNull final BaseAdapter baseAdapter) {
        super(baseAdapter);
        animationEnabled = true;
        if (baseAdapter instanceof AnimationAdapter) {
            // the wrapped adapter's animators are merged into this adapter's animation
            ((AnimationAdapter) baseAdapter).animationEnabled = false;
        }
    }

    @Override
    public final void setAbsListView(@NonNull final ListViewProxy listViewProxy) {
        super.setAbsListView(listViewProxy);
        animationManager = new ItemAnimationManager(listViewProxy);
    }

    @Nullable
    public final ItemAnimationManager getAnimationManager() {
        return animationManager;
    }

    @NonNull
    @Override
    public final View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
        if (animationEnabled) {
            if (getAbsListView() == null) {
                throw new IllegalStateException("Call setAbsListView() on this AnimationAdapter first!");
            }

            assert animationManager != null;
            if (convertView != null) {
                // Ensures no animation is running on the item
                animationManager.cancelAnimation(convertView);
            }
        }

        final View itemView = super.getView(position, convertView, parent);

        if (animationEnabled) {
            assert animationManager != null;
            // This stays true only while every call so far has asked for the first animated
            // position, and once another position comes it stays false. Example: calls for 0, 0, 1
            // reset the manager twice and then never again, so a position laid out more than once
            // at start can still animate.
            shouldAnimate = shouldAnimate && (lastAnimatedPosition == -1 || lastAnimatedPosition == position);

            if (shouldAnimate) {
                lastAnimatedPosition = position;
                // Clearing the manager's last animated position lets the same position pass its
                // greater-than check again.
                animationManager.reset();
            }

            Animator[] baseAnimators;
            if (getWrappedAdapter() instanceof AnimationAdapter) {
                baseAnimators = ((AnimationAdapter) getWrappedAdapter()).getAnimators(parent, itemView);
            } else {
                baseAnimators = new Animator[]{};
            }

            // The wrapped adapter's animators come first, then this adapter's, then the fade from
            // alpha 0 to 1 in the last slot.
            Animator[] childAnimators = AnimatorUtils.mergeAnimators(baseAnimators,
                    getAnimators(parent, itemView),
                    ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 1.0F));

            animationManager.animateItem(position, itemView, childAnimators);
        }

        return itemView;
    }

    @NonNull
    public abstract Animator[] getAnimators(@NonNull final ViewGroup parent, @NonNull final View item);
}
