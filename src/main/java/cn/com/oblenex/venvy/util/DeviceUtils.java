/*
 * Reads orientation from the current resource configuration.
 */
package cn.com.oblenex.venvy.util;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isPortrait(Context context) {
        // Undefined or square orientation also counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
