package cn.com.oblenex.venvy.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * On prepare: sets state 2, attaches the controller, applies any pending seek, sizes the render
 * view and starts playback.
 */
final class PreparedListener implements IMediaPlayer.OnPreparedListener
{
    final VideoView videoView;

    PreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp)
    {
        videoView.mCurrentState = VideoView.STATE_PREPARED;
        videoView.attachMediaController();
        if (videoView.mMediaController != null)
        {
            // The controller is raised first and the tag layout second, so the tags end up on top.
            videoView.bringChildToFront(videoView.mMediaController);
        }
        videoView.bringChildToFront(videoView.mShowTagLayout);
        if (videoView.mOnJjOpenSuccess != null)
        {
            videoView.mOnJjOpenSuccess.onJjOpenSuccess();
        }
        if (videoView.mMediaController != null)
        {
            videoView.mMediaController.setEnabled(true);
        }
        videoView.mVideoWidth = mp.getVideoWidth();
        videoView.mVideoHeight = mp.getVideoHeight();
        // A non-zero mSeekToTime overrides any earlier mSeekWhenPrepared.
        if (videoView.mSeekToTime != 0)
        {
            videoView.mSeekWhenPrepared = videoView.mSeekToTime;
        }
        long seekToPosition = videoView.mSeekWhenPrepared;

        // No seek is made here when mUrlPlatform is 2, but mSeekWhenPrepared keeps the value and
        // onSurfaceChanged still seeks to it.
        if (seekToPosition != 0 && videoView.mUrlPlatform != 2)
        {
            videoView.seekTo(seekToPosition);
        }
        if (videoView.mVideoWidth != 0 && videoView.mVideoHeight != 0)
        {
            if (videoView.mRenderView != null)
            {
                videoView.mRenderView.setVideoSize(videoView.mVideoWidth, videoView.mVideoHeight);
                videoView.mRenderView.setVideoSampleAspectRatio(videoView.mVideoSarNum, videoView.mVideoSarDen);
                videoView.start();
                if (!videoView.mRenderView.shouldWaitForResize() || (videoView.mSurfaceWidth == videoView.mVideoWidth && videoView.mSurfaceHeight == videoView.mVideoHeight))
                {
                    // We didn't actually change the size (it was already at the size
                    // we need), so we won't get a "surface changed" callback, so
                    // start the video here instead of in the callback.
                    if (videoView.mTargetState == VideoView.STATE_PLAYING)
                    {
                        videoView.start();
                    } else if (!videoView.isPlaying() && (seekToPosition == 0))
                    {
                        videoView.getCurrentPosition();
                    }
                }
            }
        } else
        {
            // We don't know the video size yet, but should start anyway.
            // The video size might be reported to us later.
            if (videoView.mTargetState == VideoView.STATE_PLAYING)
            {
                videoView.start();
            }
        }
    }
}
