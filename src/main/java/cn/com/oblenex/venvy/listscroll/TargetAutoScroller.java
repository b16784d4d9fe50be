/*
 * Auto-scroll helper for TouchSelectLayout's list: every scroll step it is asked for moves the
 * owner's list by the owner's scrollStep, and it reports vertical scrolling as always possible and
 * horizontal never.
 */
package cn.com.oblenex.venvy.listscroll;

import android.widget.ListView;

/**
 * 目标自动处理
 */
final class TargetAutoScroller extends ListAutoScrollHelper {

    final TouchSelectLayout owner;

    TargetAutoScroller(TouchSelectLayout ownerLayout, ListView targetListView) {
        super(targetListView);
        this.owner = ownerLayout;
    }

    /**
     * 处理子view滚动
     */
    @Override
    public final void scrollTargetBy(int offsetX, int offsetY) {
        // Moves by scrollStep with a duration of 0 whatever offsets the helper computed; with the
        // default mode 2 and bottom alignment that is 2 pixels per step.
        owner.listView.smoothScrollBy(owner.scrollStep, 0);
    }

    @Override
    public final boolean canTargetScrollHorizontally(int direction) {
        return false;
    }

    /**
     * 可以垂直滚动
     */
    @Override
    public final boolean canTargetScrollVertically(int direction) {
        // Always true, so the helper treats the list as scrollable even at either end.
        return true;
    }
}
