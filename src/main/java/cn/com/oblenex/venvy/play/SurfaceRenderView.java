/*
 * The owner feeds in the video's pixel size and sample aspect ratio and picks a mode with
 * setAspectRatio; each setter stores its value and requests a new layout. onMeasure then shrinks
 * one side of the space the parent offers so the box keeps the chosen ratio. The constructor
 * registers the view for its own holder's callbacks, and each callback is forwarded as a new
 * RenderHolder to the RenderCallback, if one is set.
 */
package cn.com.oblenex.venvy.play;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The video's surface. It measures itself to the video's shape, or to 16:9 or 4:3, inside the
 * space its parent gives it, and tells its RenderCallback about the surface.
 */
public final class SurfaceRenderView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_16_9_FIT_PARENT = 1;
    public static final int AR_4_3_FIT_PARENT = 2;

    private RenderCallback renderCallback;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    /**
     * Starts in the video's own shape until setAspectRatio changes it.
     */
    private int aspectRatio = AR_ASPECT_FIT_PARENT;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setRenderCallback(RenderCallback callback) {
        renderCallback = callback;
    }

    public void setVideoSize(int width, int height) {
        // A zero or negative side is ignored, keeping the last good size; setFixedSize makes the
        // surface's buffer match the video.
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
            getHolder().setFixedSize(width, height);
            requestLayout();
        }
    }

    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        // A zero or negative part is ignored, so onMeasure keeps using the previous ratio or none.
        if (sarNum > 0 && sarDen > 0) {
            videoSarNum = sarNum;
            videoSarDen = sarDen;
            requestLayout();
        }
    }

    /**
     * A new video size reaches a SurfaceView's surface only with the next surfaceChanged.
     */
    public boolean shouldWaitForResize() {
        return true;
    }

    /**
     * One of the AR_ modes: the video's own shape, 16:9 or 4:3, as large as fits.
     */
    public void setAspectRatio(int aspectRatio) {
        // Any int is stored; a value other than 1 or 2 measures like AR_ASPECT_FIT_PARENT.
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size only when the spec is UNSPECIFIED; otherwise it takes
        // the size the spec offers.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        float aspect;
        if (aspectRatio == AR_16_9_FIT_PARENT) {
            aspect = 16f / 9f;
        } else if (aspectRatio == AR_4_3_FIT_PARENT) {
            aspect = 4f / 3f;
        } else if (videoWidth > 0 && videoHeight > 0) {
            aspect = (float) videoWidth / videoHeight;
            if (videoSarNum > 0 && videoSarDen > 0) {
                // Pixel shape is folded in: a 720x576 video with a 16:15 sample ratio gives 1.25 *
                // 16 / 15 ≈ 1.333.
                aspect = aspect * videoSarNum / videoSarDen;
            }
        } else {
            // With no mode and no video size yet there is no ratio, so the whole space is taken.
            setMeasuredDimension(width, height);
            return;
        }
        // In a 1920x1080 space with 4:3, 1920 > 1080 * 1.333 = 1440, so width drops to 1440; in
        // 1080x1920 with 16:9, height becomes 1080 / 1.778 = 607.
        if (width > height * aspect) {
            width = (int) (height * aspect);
        } else {
            height = (int) (width / aspect);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (renderCallback != null) {
            // Each callback builds a new RenderHolder, so holders from different calls are
            // distinct objects.
            renderCallback.onSurfaceCreated(new RenderHolder(this, holder));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (renderCallback != null) {
            renderCallback.onSurfaceChanged(new RenderHolder(this, holder), width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed(new RenderHolder(this, holder));
        }
    }
}
