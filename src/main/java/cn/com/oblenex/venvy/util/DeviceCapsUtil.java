package cn.com.oblenex.venvy.util;

import android.os.Build;

public final class DeviceCapsUtil {

    private DeviceCapsUtil() {
    }

    /**
     * Whether a player must be opened again when its surface comes back, rather than be given the
     * new surface: before Android 4.0 a MediaPlayer does not take a second display.
     */
    public static boolean needReopenVideo() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
