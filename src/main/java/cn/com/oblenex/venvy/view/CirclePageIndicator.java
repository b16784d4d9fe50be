/*
 * Draws one dot per adapter page and reads the count from the pager at every measure and draw. The
 * highlighted index is copied from the pager once in setViewPager and afterwards changes only
 * through setCurrentItem. With no pager or adapter the count is 0, so the view keeps one dot's
 * thickness but no length and draws nothing.
 */
package cn.com.oblenex.venvy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.oblenex.venvy.util.DisplayUtil;

/**
 * One dot per page of a pager, in a row or a column; the current page's dot is filled white, the
 * others are faint. Who moves the pager sets the current item here as well.
 */
public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels, taken from 3 dp at construction, e.g. 5 at density 1.5.
     */
    private final float radius;
    private int orientation = LinearLayout.HORIZONTAL;
    private ViewPager viewPager;
    /**
     * An index outside the page range highlights no dot.
     */
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DisplayUtil.dip2px(context, 3);
        pagePaint.setColor(Color.parseColor("#66ffffff"));
        fillPaint.setColor(Color.WHITE);
    }

    /**
     * LinearLayout.HORIZONTAL or LinearLayout.VERTICAL.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        // Read once; later page changes reach this view only through setCurrentItem.
        currentPage = view.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        currentPage = item;
        // The size is unchanged, so only a redraw is needed.
        invalidate();
    }

    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // dots of two radii with one radius between them
        int along = (int) (count * 2 * radius + Math.max(0, count - 1) * radius);
        int across = (int) (2 * radius);
        // With 4 pages and radius 5, along = 40 + 15 = 55 and across = 10, so a row measures 55 by
        // 10 plus padding.
        int width = getPaddingLeft() + getPaddingRight() + (orientation == LinearLayout.VERTICAL ? across : along);
        int height = getPaddingTop() + getPaddingBottom() + (orientation == LinearLayout.VERTICAL ? along : across);
        // resolveSize takes an exact parent size as given and caps the result at an at-most limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // With radius 5 the centres fall at 5, 20, 35 and 50, so the last dot ends at 55, the
            // measured length.
            float along = radius + i * 3 * radius;
            float cx = getPaddingLeft() + (orientation == LinearLayout.VERTICAL ? radius : along);
            float cy = getPaddingTop() + (orientation == LinearLayout.VERTICAL ? along : radius);
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }
}
