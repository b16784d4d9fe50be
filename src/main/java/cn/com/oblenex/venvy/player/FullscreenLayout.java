/*
 * A RelativeLayout that stretches its layout params to the full screen size in landscape and
 * restores its first measured width and height in portrait, but only if it was created while the
 * device was in portrait. The portrait size is captured during the first measure pass that finds a
 * nonzero size. Both onMeasure and onConfigurationChanged apply the same size switch. A layout
 * created in landscape is left untouched.
 */
package cn.com.oblenex.venvy.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.oblenex.venvy.util.DeviceUtils;
import cn.com.oblenex.venvy.util.DisplayUtil;

public class FullscreenLayout extends RelativeLayout
{
    /**
     * Portrait size, captured once; it stays 0 until a measure pass sees a nonzero width and
     * height.
     */
    private int mWidth;
    private int mHeight;
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * Fixed at construction; all of the resize logic runs only when this is true.
     */
    private boolean mCreatedInPortrait;
    private Context mContext;

    public FullscreenLayout(Context context)
    {
        super(context);

        initView(context);
    }

    public FullscreenLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context)
    {
        mContext = context;

        mCreatedInPortrait = DeviceUtils.isPortrait(mContext);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mCreatedInPortrait)
        {
            if (mLayoutParams == null)
            {
                // Held so that later passes edit the same params object.
                mLayoutParams = getLayoutParams();
            }

            if (mWidth == 0 || mHeight == 0)
            {
                // getWidth and getHeight reflect the last layout, so on the first measure they are
                // usually 0 and capture waits for a later pass.
                mWidth = getWidth();
                mHeight = getHeight();
            }

            // 横屏时铺满屏幕，竖屏时恢复初始尺寸
            if (mWidth != 0 && mHeight != 0)
            {
                if (!DeviceUtils.isPortrait(mContext))
                {
                    mLayoutParams.width = DisplayUtil.getScreenWidth(mContext);
                    mLayoutParams.height = DisplayUtil.getScreenHeight(mContext);
                } else
                {
                    mLayoutParams.width = mWidth;
                    mLayoutParams.height = mHeight;
                }
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        if (mCreatedInPortrait)
        {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                // If the orientation changes before any size was captured, this sets the width and
                // height to 0.
                layoutParams.width = mWidth;
                layoutParams.height = mHeight;
            } else{
                layoutParams.width = DisplayUtil.getScreenWidth(mContext);
                layoutParams.height = DisplayUtil.getScreenHeight(mContext);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Asks the given group to move this layout to the front of its children; this has an effect
     * only when that group is this view's parent.
     */
    public void setJjToFront(ViewGroup child)
    {
        child.bringChildToFront(this);
    }
}
