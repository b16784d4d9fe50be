/*
 * Adapts an AbsListView to ListViewProxy by passing through its first and last visible positions
 * and returning the list itself as the ViewGroup, which ItemAnimationManager checks for a GridView
 * to read the column count.
 */
package cn.com.oblenex.venvy.animation.listview;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.AbsListView;

public final class AbsListViewWrapper implements ListViewProxy {

    @NonNull
    private final AbsListView absListView;

    public AbsListViewWrapper(@NonNull final AbsListView absListView) {
        this.absListView = absListView;
    }

    @Override
    public final int getFirstVisiblePosition() {
        return absListView.getFirstVisiblePosition();
    }

    @Override
    public final int getLastVisiblePosition() {
        return absListView.getLastVisiblePosition();
    }

    @Override
    public final ViewGroup getViewGroup() {
        return absListView;
    }
}
