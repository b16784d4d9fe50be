/*
 * When the player reports completion, marks the VideoView's current and target state as playback
 * completed. It then tells the view's media controller and then the host's completion listener,
 * each only if set.
 */
package cn.com.oblenex.venvy.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * At the end of the video: shows the controller and tells the host.
 */
final class CompletionListener implements IMediaPlayer.OnCompletionListener
{
    final VideoView videoView;

    CompletionListener(VideoView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(IMediaPlayer mp)
    {
        // Both states are set before any listener runs, so listeners already see the completed
        // state.
        videoView.mCurrentState = VideoView.STATE_PLAYBACK_COMPLETED;
        videoView.mTargetState = VideoView.STATE_PLAYBACK_COMPLETED;
        if (videoView.mMediaController != null)
        {
            videoView.mMediaController.onVideoCompletion();
        }
        if (videoView.mOnJjCompletion != null)
        {
            videoView.mOnJjCompletion.onJjCompletion();
        }
    }
}
