/*
 * Ties the surface lifecycle of the render view to the video view's player, first ignoring any
 * callback from a render view other than the current one. On creation it stores the holder and
 * either reopens or rebinds an existing player, or, when there is no player yet, loads the saved
 * URI according to its platform. A size change records the surface size and may start playback.
 * Destruction drops the holder, calls releaseWithoutStop and pauses any player that remains.
 */
package cn.com.oblenex.venvy.player;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.com.oblenex.venvy.play.RenderCallback;
import cn.com.oblenex.venvy.play.RenderHolder;
import cn.com.oblenex.venvy.util.DeviceCapsUtil;
import cn.com.oblenex.venvy.util.QualityUtil;

final class SurfaceHolderCallback implements RenderCallback
{
    final VideoView videoView;

    SurfaceHolderCallback(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onSurfaceChanged(@NonNull RenderHolder holder, int w, int h)
    {
        // Callbacks from a replaced render view are dropped so that they cannot overwrite the
        // current surface fields.
        if (holder.getRenderView() != videoView.mRenderView)
        {
            Log.e(VideoView.TAG, "onSurfaceChanged: unmatched render callback\n");
            return;
        }

        videoView.mSurfaceWidth = w;
        videoView.mSurfaceHeight = h;
        boolean isValidState = (videoView.mTargetState == VideoView.STATE_PLAYING);
        // Starts only when the target state is STATE_PLAYING and either the render view does not wait for
        // resize or the surface already matches the video size. This matches the check in
        // PreparedListener.
        boolean hasValidSize = !videoView.mRenderView.shouldWaitForResize() || (videoView.mVideoWidth == w && videoView.mVideoHeight == h);
        if (videoView.mMediaPlayer != null && isValidState && hasValidSize)
        {
            // A pending seek position is applied before start, so playback resumes at that point.
            if (videoView.mSeekWhenPrepared != 0)
            {
                videoView.seekTo(videoView.mSeekWhenPrepared);
            }
            videoView.start();
        }
    }

    @Override
    public final void onSurfaceCreated(@NonNull RenderHolder holder)
    {
        if (holder.getRenderView() != videoView.mRenderView)
        {
            Log.e(VideoView.TAG, "onSurfaceCreated: unmatched render callback\n");
            return;
        }

        videoView.mSurfaceHolder = holder;
        if (videoView.mMediaPlayer != null)
        {
            // On devices where needReopenVideo is true, the whole video is reopened instead of the
            // new surface being rebound.
            if (DeviceCapsUtil.needReopenVideo())
            {
                videoView.openVideo();
            }else
            {
                videoView.bindSurfaceHolder(videoView.mMediaPlayer, videoView.mSurfaceHolder);
                // Starts unless a dialog exists and is showing; because && binds tighter than ||,
                // this reads as (mDg != null && !showing) || mDg == null.
                if (videoView.mDg != null && !videoView.mDg.isShowing() || videoView.mDg == null)
                {
                    videoView.mMediaPlayer.start();
                }
            }
        } else if (videoView.mUri != null)
        {
            // Platforms 1 to 3 play the URI directly, platform 4 picks a definition from the
            // available quality flags and loads it, and any other value does nothing.
            if (videoView.mUrlPlatform == 1 || videoView.mUrlPlatform == 2 || videoView.mUrlPlatform == 3)
            {
                videoView.setVideoPath(videoView.mUri.toString());
            } else if (videoView.mUrlPlatform == 4)
            {
                int setDefinition = QualityUtil.selectQuality(videoView.m1080P, videoView.m720P, videoView.m480P, videoView.m320P, videoView.m240P, videoView.mHighToLow);
                videoView.loadQuality(setDefinition);
            }
        }
    }

    @Override
    public final void onSurfaceDestroyed(@NonNull RenderHolder holder)
    {
        if (holder.getRenderView() != videoView.mRenderView)
        {
            Log.e(VideoView.TAG, "onSurfaceDestroyed: unmatched render callback\n");
            return;
        }
        videoView.mSurfaceHolder = null;
        // The pause runs only if mMediaPlayer is still non-null after releaseWithoutStop.
        videoView.releaseWithoutStop();
        if (videoView.mMediaPlayer != null)
        {
            videoView.mMediaPlayer.pause();
        }
    }
}
