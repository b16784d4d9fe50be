package cn.com.oblenex.venvy.play;

import android.support.annotation.NonNull;

/**
 * Hears the render view's surface come, change size and go.
 */
public interface RenderCallback {
    void onSurfaceCreated(@NonNull RenderHolder holder);

    void onSurfaceChanged(@NonNull RenderHolder holder, int width, int height);

    void onSurfaceDestroyed(@NonNull RenderHolder holder);
}
