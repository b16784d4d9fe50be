/*
 * Logs a player error, moves the video view's current and target states to error, and passes both
 * error codes to the view's open-failure listener when one is set.
 */
package cn.com.oblenex.venvy.player;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Sets both states to STATE_ERROR, so the STATE_PLAYING target checks elsewhere no longer start playback.
 */
final class ErrorListener implements IMediaPlayer.OnErrorListener
{
    final VideoView videoView;

    ErrorListener(VideoView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int framework_err, int impl_err)
    {
        Log.d(VideoView.TAG, "Error: " + framework_err + "," + impl_err);
        videoView.mCurrentState = VideoView.STATE_ERROR;
        videoView.mTargetState = VideoView.STATE_ERROR;

        if (videoView.mOnJjErrorListener != null)
        {
            videoView.mOnJjErrorListener.onJjOpenFailed(framework_err, impl_err);
        }
        // Returning true tells the player that the error was handled here.
        return true;
    }
}
