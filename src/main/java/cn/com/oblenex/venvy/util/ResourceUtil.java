/*
 * Every getter passes a fixed resource type to getResourceId. Several are plain aliases, two for
 * layouts and four for drawables, and return the same id for the same name.
 */
package cn.com.oblenex.venvy.util;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host's package, so the SDK needs no R class.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static int getResourceId(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists, so a missing name
        // yields 0 rather than an exception. The lookup uses the context's package, so the
        // resources must be packaged into the host app.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    /**
     * Returns a view id, as used with findViewById.
     */
    public static int getId(Context context, String name) {
        return getResourceId(context, "id", name);
    }

    public static int getStyle(Context context, String name) {
        return getResourceId(context, "style", name);
    }

    public static int getDrawable(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    public static int getIconDrawable(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    public static int getBackgroundId(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    public static int getAnimId(Context context, String name) {
        return getResourceId(context, "anim", name);
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, "string", name);
    }
}
