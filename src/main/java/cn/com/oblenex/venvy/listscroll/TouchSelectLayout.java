/*
 * Wraps a ScrollTrackListView and sets itself as that list's OnTouchListener and scroll callback,
 * while a ScrollStateListener follows the list's scroll states. Touches run hit testing, press and
 * drag checks on rows, then each event goes to a TargetAutoScroller. This class and
 * ScrollStateListener share package-private flags: a touch scroll turns auto scroll on, idle can
 * turn it off and fire a synthetic move, and row hit testing on ACTION_DOWN runs only while auto
 * scroll is off or scrollMode is 0. scrollMode sets the scroller's step, and setAdapter wraps the
 * adapter before the list gets it.
 */
package cn.com.oblenex.venvy.listscroll;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import cn.com.oblenex.venvy.adapter.ListAdapterWrapper;

/**
 * Touch_选择 列表
 */

public class TouchSelectLayout extends LinearLayout implements View.OnTouchListener, ListScrollCallback {

    private static final String TAG = TouchSelectLayout.class.getSimpleName();
    // UI
    View pressedChild;
    ScrollTrackListView listView;
    private ItemPressListener itemPressListener;
    private ListAutoScrollHelper autoScroller;
    // 滑动值
    int scrollStep; // 滚动步长
    /**
     * Set by updateScrollValues to the other value of the step pair.
     */
    private int halfScrollStep;
    /**
     * Mode 1 is raised to 2 by updateScrollValues, and mode 0 lets ACTION_DOWN hit testing run
     * even while auto scroll is enabled; other values feed the scroll step.
     */
    private int scrollMode = 2; //模式

    // 列表分割线_Drawable 列表分割线_高度
    private Drawable divider;
    /**
     * Starts at 0, so initListView applies a zero divider height.
     */
    private int dividerHeight;
    // 按压处理
    private int pressedPosition; // 按压子View的位置
    /**
     * True from ACTION_DOWN to ACTION_UP; ScrollStateListener reads it to skip the synthetic move
     * while a finger is down.
     */
    boolean touchActive;

    // 逻辑判断标志
    private boolean bottomAligned = true; // View对其方式
    private boolean visibilityFlag = true;

    // 计算
    boolean scrollUpFlag = false;
    /**
     * Both direction flags are written here on ACTION_DOWN and by ScrollStateListener on
     * scroll-state changes.
     */
    boolean scrollDownFlag = false;
    boolean autoScrollEnabled = true;
    /**
     * List-relative y of the press that found pressedChild, the origin for the 8-pixel drag check.
     */
    private float pressedY;
    /**
     * One rectangle reused for every child's hit area, so a press allocates no rect per row.
     */
    private Rect hitRect = new Rect();
    private int[] locationOnScreen = new int[2];

    private int childCount;
    /**
     * Id of the list touched on the previous ACTION_DOWN, starting at 0; a change of id resets the
     * direction flags.
     */
    private int lastViewId;

    public TouchSelectLayout(Context context) {
        super(context);
        initListView(context);

    }

    /**
     * 初始化listview
     */
    private void initListView(Context context) {
        // 列表
        listView = new ScrollTrackListView(context);
        listView.setVerticalScrollBarEnabled(false);
        // 列表_分割线样式
        listView.setDivider(null);
        // 列表_滑动
        listView.setStackFromBottom(true);
        listView.setEnabled(false);
        // 焦点
        setFocusable(false);
        setFocusableInTouchMode(false);

        AbsListView.LayoutParams params =
                new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        addView(listView);

        // Step values are computed before the auto scroller exists, so its first scroll already
        // has a step.
        updateScrollValues();
        listView.setOnTouchListener(this);
        listView.setScrollListener(this);
        listView.setOnScrollListener(new ScrollStateListener(this));

        // Created while scrollMode still holds its default 2, so the helper starts enabled.
        autoScroller = new TargetAutoScroller(this, listView);
        autoScroller.setEnabled(scrollMode != 0);
        // The synthetic move built in dispatchSyntheticMove has y -1, above the list's top edge,
        // which this edge type still treats as an edge zone.
        autoScroller.setEdgeType(ListAutoScrollHelper.EDGE_TYPE_OUTSIDE);
        // Defers ListInitTask to the list's message queue instead of running it inside the
        // constructor.
        listView.post(new ListInitTask(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Keeps a second finger on the same child as the first, so one gesture reaches one
            // view; the call exists only from API 11.
            this.setMotionEventSplittingEnabled(false);
        }

        // divider is still null and dividerHeight 0 here, so only a zero height is applied.
        setDividerStyle(divider, dividerHeight);

    }

    /**
     * 更新_scrollValue
     */
    private void updateScrollValues() {
        // Trace: the default mode 2 with bottomAligned gives scrollStep 2 and halfScrollStep 1;
        // mode 1 is raised first and gives the same; mode 7 gives 7 and 3 by integer division.
        if (scrollMode == 1) {
            scrollMode = 2;
        }
        if (bottomAligned) {
            scrollStep = scrollMode;
            halfScrollStep = scrollMode / 2;
        } else {
            scrollStep = scrollMode / 2;
            halfScrollStep = scrollMode;
        }
    }

    /**
     * 模拟移动事件
     */
    final void dispatchSyntheticMove() {

        // Builds a move at list coordinates x 570, y -1, one pixel above the list's top edge,
        // stamped with the current time, and feeds it to the auto scroller as if it came from the
        // list.
        final MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_MOVE, 570, -1, 0);
        autoScroller.onTouch(listView, event);
    }

    /**
     * 设置分割线样式
     */
    private void setDividerStyle(Drawable divider, int dividerHeight) {
        // A null drawable or a negative height leaves the list's current value unchanged.
        if (divider != null) {
            // 设置分割线Drawable
            listView.setDivider(divider);
        }
        if (dividerHeight >= 0) {
            // 设置分割线高度
            listView.setDividerHeight(dividerHeight);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final ListView touchedListView = (ListView) v;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 根据id判断滚动方向

                // 1.事件触发
                touchActive = true;
                // 2.滚动(上/下)
                if (lastViewId != touchedListView.getId()) {
                    // On a change of id, a previous touch on this list sets scrollDownFlag,
                    // otherwise scrollUpFlag; a list left at View.NO_ID (-1) differs from the
                    // initial 0 on its first touch and so sets scrollUpFlag.
                    if (lastViewId == listView.getId()) {
                        scrollDownFlag = true;
                        scrollUpFlag = false;
                    } else {
                        scrollDownFlag = false;
                        scrollUpFlag = true;
                    }
                }
                lastViewId = touchedListView.getId();
                // 3.点击
                final float y = event.getY();
                // Hit testing runs only while auto scroll is off, after an idle in
                // ScrollStateListener, or in mode 0; otherwise no row is picked for this press.
                if (!autoScrollEnabled || scrollMode == 0) {

                    // A press from an earlier touch is forgotten, so a miss presses nothing.
                    pressedChild = null;
                    childCount = touchedListView.getChildCount();
                    locationOnScreen = new int[2];
                    // Raw screen coordinates minus the list's screen origin give list-relative
                    // coordinates, the frame getHitRect uses; raw (300, 900) with origin (100,
                    // 600) gives (200, 300).
                    touchedListView.getLocationOnScreen(locationOnScreen);

                    // 事件位置(距离左上角)
                    final int listX = (int) event.getRawX() - locationOnScreen[0];
                    final int listY = (int) event.getRawY() - locationOnScreen[1];

                    //遍历子View区域，判断当前点击的是否在该范围(hitRect)内
                    for (int i = 0; i < childCount; i++) {
                        View child = touchedListView.getChildAt(i);

                        // 存储位置
                        child.getHitRect(hitRect);
                        // Children are checked in child order and the first rectangle containing
                        // the point wins.
                        if (hitRect.contains(listX, listY)) {
                            pressedChild = child;
                            pressedY = y;
                            // 找到后跳出
                            break;
                        }
                    }

                    // 通知_选中区域
                    if (pressedChild != null) {

                        // 获取当前点击子View 在ListView中的Position，以便后续回调使用
                        pressedPosition = touchedListView.getPositionForView(pressedChild);
                        // pressedPosition is the adapter position, not the child index, since rows
                        // are recycled; ChildPressTask runs 100 ms later, leaving time for a drag
                        // past 8 pixels to clear pressedChild first.
                        pressedChild.postDelayed(new ChildPressTask(this), 100L);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 点击中_移动
                final float y1 = event.getY();
                // 移动距离
                final float distance = Math.abs(pressedY - y1);
                // With pressedY 200, y 209 is a 9-pixel drag and cancels the press, while 208 does
                // not; once cancelled, ACTION_UP finds no row.
                if (pressedChild != null && distance > 8) {
                    pressedChild.setPressed(false);
                    pressedChild = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release always leaves touchActive false and auto scroll enabled for the next
                // gesture.
                touchActive = false;
                // 滑动
                if (!autoScrollEnabled) {
                    autoScrollEnabled = true;
                }
                if (pressedChild != null) {

                    pressedChild.setPressed(false);
                    if (itemPressListener != null) {
                        pressedChild.getId();
                    }
                }
                break;

            default:
                break;
        }

        // 交给自动滚动处理
        return autoScroller.onTouch(v, event);

    }


    @Override
    public final void onListScrolled(View v) {
        if (v.getId() == listView.getId()) {
            if (scrollDownFlag) {
                return;
            }
        }
    }

    // ------------------- 公共方法 --------------------------

    /**
     * 设置滚动模式
     */
    public final TouchSelectLayout setScrollMode(int scrollMode) {
        // Recomputes the step at once, so the next scrollTargetBy uses it; returns this so setters
        // can be chained.
        this.scrollMode = scrollMode;
        updateScrollValues();
        return this;
    }

    /**
     * 设置列表_分割线高度
     */
    public final TouchSelectLayout setDividerHeight(int dividerHeight) {
        // Stored so clearDivider can reapply it; a negative value is stored but not applied to the
        // list.
        this.dividerHeight = dividerHeight;
        setDividerStyle(divider, dividerHeight);
        return this;
    }

    /**
     * 清除列表_分割线
     */
    public final TouchSelectLayout clearDivider() {
        // Resets the stored drawable and reapplies the current height.
        this.divider = null;
        setDividerStyle(null, dividerHeight);
        return this;
    }

    /**
     * 设置_列表适配器
     */
    public final void setAdapter(BaseAdapter source) {
        // The wrapper is attached to the list and its animation state, if any, reset before the
        // list receives it; the list then moves to row 0.
        final ListAdapterWrapper adapterWrapper = new ListAdapterWrapper(source);
        adapterWrapper.attachListView(listView);
        // 参数_处理
        if (adapterWrapper.getAnimationManager() != null) {
            adapterWrapper.getAnimationManager().reset();
        }
        listView.setAdapter(adapterWrapper);
        listView.setSelection(0);
    }

    public final ListView getListView() {
        return listView;
    }


}
