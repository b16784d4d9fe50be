/*
 * Scroll-state listener that writes back into the owning TouchSelectLayout's package-private
 * flags. A touch-driven scroll clears a direction flag and re-enables auto scroll; reaching idle
 * sets that flag and, when the other flag is also set, disables auto scroll and may fire a
 * synthetic move through the owner.
 */
package cn.com.oblenex.venvy.listscroll;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {
    final TouchSelectLayout owner;

    /**
     * Final and set to true in the constructor, so it selects scrollDownFlag as the flag set and
     * cleared here and scrollUpFlag as the one checked at idle.
     */
    private final boolean expandedFlag;

    ScrollStateListener(TouchSelectLayout owner) {
        this.owner = owner;
        this.expandedFlag = true;
    }

    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        boolean scrollFlag = false;
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                // 停靠.滚动.标志
                if (expandedFlag) {
                    owner.scrollDownFlag = true;
                } else {
                    owner.scrollUpFlag = true;
                }
                // 逻辑_滚动标志
                scrollFlag = (expandedFlag ? owner.scrollUpFlag : owner.scrollDownFlag);
                // 滑动.禁用
                if (owner.autoScrollEnabled && scrollFlag) {
                    // Auto scroll is turned off at idle only when it is on and the flag read above
                    // is set; TouchSelectLayout sets scrollUpFlag on ACTION_DOWN when the touched
                    // id differs.
                    owner.autoScrollEnabled = false;
                    // With no finger down, the owner pushes a synthetic ACTION_MOVE into its auto
                    // scroller, so the helper still gets a move after the list settles.
                    if (!owner.touchActive) {
                        owner.dispatchSyntheticMove();
                    }
                }
                return;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                // 触屏.滚动.标志
                if (expandedFlag) {
                    owner.scrollDownFlag = false;
                } else {
                    owner.scrollUpFlag = false;
                }
                // 滑动.启用
                owner.autoScrollEnabled = true;
                // Every touch-driven scroll re-enables auto scroll, undoing the idle disable above
                // until the next idle.
                break;
            }
            default:
                break;
        }

    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
