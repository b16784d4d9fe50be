/*
 * Starts and tracks the animator set for each list item as it first appears, staggering their
 * start times. Each item's alpha is set to 0, then an AnimatorSet of the given animators starts
 * after a computed delay. The set is stored under the view's hash code, so cancelAnimation can end
 * it when the view is recycled. Only positions greater than the last animated one animate, so
 * scrolling back does not replay them.
 */
package cn.com.oblenex.venvy.animation.adapter;

import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.com.oblenex.venvy.animation.listview.ListViewProxy;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.animation.AnimatorProxy;

public final class ItemAnimationManager {
    @NonNull
    private final SparseArray<Animator> runningAnimators = new SparseArray<>();

    private int initialDelay = 150;
    private int itemDelay = 100;
    private int animationDuration = 300;


    private boolean enabled = true;
    @NonNull
    private final ListViewProxy listView;
    private int lastAnimatedPosition;
    private int firstAnimatedPosition;
    private long startTime;

    public ItemAnimationManager(@NonNull final ListViewProxy listViewProxy) {
        listView = listViewProxy;
        startTime = -1;
        firstAnimatedPosition = -1;
        lastAnimatedPosition = -1;
    }

    public final void reset() {
        lastAnimatedPosition = -1;
    }

    public final void setInitialDelay() {
        initialDelay = 500;
    }

    final void cancelAnimation(@NonNull final View view) {
        final int viewHashCode = view.hashCode();
        final Animator runningAnimator = runningAnimators.get(viewHashCode);
        if (runningAnimator != null) {
            runningAnimator.end();
            runningAnimators.remove(viewHashCode);
        }
    }

    public final void animateItem(final int position, @NonNull final View view, @NonNull final Animator[] animators) {

        if (enabled && position > lastAnimatedPosition) {
            if (firstAnimatedPosition == -1) {
                firstAnimatedPosition = position;
            }

            if (startTime == -1) {
                startTime = SystemClock.uptimeMillis();
            }

            // older platforms set the alpha through a proxy
            if (AnimatorProxy.NEEDS_PROXY) {
                AnimatorProxy.wrap(view).setAlpha(0);
            } else {
                view.setAlpha(0);
            }

            final AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            int delay = 0;
            // Items more than a screenful plus one past the first animated item get a fixed delay,
            // plus one itemDelay per column in a GridView. Example: with 10 visible, first 0 and
            // position 12, 11 > 10 gives 100 ms; in a 3-column grid, position 13 gets 100 + 100 =
            // 200 ms.
            if (listView.getLastVisiblePosition() - listView.getFirstVisiblePosition() + 1 < position - 1 - firstAnimatedPosition) {
                delay = itemDelay;
                final ViewGroup viewGroup = listView.getViewGroup();
                if (viewGroup instanceof GridView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    final GridView gridView = (GridView) viewGroup;
                    final int numColumns = gridView.getNumColumns();
                    delay += itemDelay * (position % numColumns);
                }
            } else {
                // Otherwise items stagger from the first start time. Example: startTime 1000,
                // first 0, position 3 and now 1010 give 300 + 1000 + 150 - 1010 = 440 ms, and late
                // items clamp to 0.
                delay = (int) ((position - firstAnimatedPosition) * itemDelay + startTime + initialDelay - SystemClock.uptimeMillis());
                delay = Math.max(0, delay);
            }
            set.setStartDelay(delay);
            set.setDuration(animationDuration);
            set.start();
            runningAnimators.put(view.hashCode(), set);
            lastAnimatedPosition = position;
        }
    }
}
