/*
 * Converts dp to pixels and reads screen size from the display metrics.
 */
package cn.com.oblenex.venvy.util;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dip) {
        // The added 0.5 rounds positive results: 3 dp at density 1.5 gives 4.5 + 0.5, cast to 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
