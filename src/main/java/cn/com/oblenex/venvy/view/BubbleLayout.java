/*
 * Builds a horizontal bubble with a network-loaded icon on the left and a white, shadowed text
 * block to its right, both vertically centred, and resets its own layout params to wrap its
 * content each time it is measured.
 */
package cn.com.oblenex.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.oblenex.venvy.image.NetworkImageView;
import cn.com.oblenex.venvy.util.DisplayUtil;

public final class BubbleLayout extends RelativeLayout
{
    public BubbleLayout(Context context)
    {
        super(context);
        LayoutParams layoutParams;
        // 图标
        NetworkImageView networkImage = new NetworkImageView(context);
        // Id 500 is the anchor that the text's RIGHT_OF rule names, so the two values must stay in
        // step.
        networkImage.setId(500);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_LEFT);
        layoutParams.addRule(CENTER_VERTICAL);

        networkImage.setLayoutParams(layoutParams);
        addView(networkImage);
        // 文字
        TextView tv = new TextView(context);
        tv.setId(501);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(15);
        tv.setShadowLayer(2, 1, 1, Color.parseColor("#111111"));
        // Text width is capped at 30% of the value getScreenWidth returns, e.g. 324 px for 1080,
        // so longer text wraps instead of widening the bubble.
        tv.setMaxWidth((int)(DisplayUtil.getScreenWidth(context) * 0.3));
        tv.setMaxHeight(DisplayUtil.dip2px(context, 30));
        // A TextView keeps only the last of a height and a line limit: the two lines win.
        tv.setMaxLines(2);
        tv.setPadding(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5));
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RIGHT_OF, 500);
        layoutParams.addRule(CENTER_VERTICAL);
        tv.setLayoutParams(layoutParams);
        addView(tv);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // After the parent measure, the view's own layout params are set back to wrap content on
        // both axes, replacing whatever size a parent had put there.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);
    }
}
