/*
 * ListView that reports its own scrolling to a ListScrollCallback by tracking one middle child as
 * an anchor and measuring how far that child's top moves between onScrollChanged calls. The anchor
 * is dropped once it is recycled to another position or detached, and the next scroll picks a new
 * one. The list itself never consumes or intercepts touches.
 */
package cn.com.oblenex.venvy.listscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 滚动_列表
 */

public final class ScrollTrackListView extends ListView {

    private ListScrollCallback scrollListener;
    /**
     * Last non-zero anchor movement, reused when the anchor has not moved between two scroll
     * callbacks.
     */
    private float pendingOffset;
    /**
     * Adapter position of the anchor when it was chosen, compared later to spot that the view was
     * recycled.
     */
    private int anchorPosition;
    private int anchorTop;
    private View anchorChild;

    public ScrollTrackListView(Context context) {
        super(context);
    }

    /**
     * 设置监听
     */
    public final void setScrollListener(ListScrollCallback listScrollCallback) {
        scrollListener = listScrollCallback;
    }

    /**
     * 滚动区域
     */
    @Override
    protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no anchor yet, the callback fires and the child at index childCount / 2 becomes the
        // anchor; for 7 visible children that is child 3, for 1 child it is child 0.
        if (anchorChild == null) {
            // 监听_滚动
            scrollListener.onListScrolled(this);
            if (this.getChildCount() > 0) {
                int index = this.getChildCount() / 2;
                anchorChild = this.getChildAt(index);
                anchorTop = anchorChild.getTop();
                anchorPosition = this.getPositionForView(anchorChild);
                return;
            }
        } else {
            // The anchor is kept only while it is still attached to this list and still bound to
            // the same adapter position.
            if (anchorChild.getParent() == this && this.getPositionForView(anchorChild) == anchorPosition) {

                // 逻辑_监听_val
                int top = anchorChild.getTop();
                if (scrollListener != null) {
                    // Offset is how far the anchor's top moved since the last callback; a top of
                    // 120 after 150 gives -30.
                    float offset = top - anchorTop;
                    // A zero move reuses pendingOffset, so pendingOffset always holds the last
                    // non-zero move.
                    if (offset == 0) {
                        offset = pendingOffset;
                    } else {
                        pendingOffset = offset;
                    }
                    scrollListener.onListScrolled(this);
                }

                // 赋值_粘滞
                anchorTop = top;
                return;
            }
            // Reached when the anchor was recycled to another position or removed; clearing it
            // makes the next scroll re-anchor.
            anchorChild = null;
            return;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the list itself never consumes a touch.
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so events passed down by the framework keep going to the rows.
        return false;
    }


}
