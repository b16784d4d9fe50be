package cn.com.oblenex.venvy.play;

import android.view.SurfaceHolder;

/**
 * A surface of a render view, as the player is given it.
 */
public final class RenderHolder {
    private final SurfaceRenderView renderView;
    private final SurfaceHolder surfaceHolder;

    RenderHolder(SurfaceRenderView renderView, SurfaceHolder surfaceHolder) {
        this.renderView = renderView;
        this.surfaceHolder = surfaceHolder;
    }

    public SurfaceRenderView getRenderView() {
        return renderView;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }
}
