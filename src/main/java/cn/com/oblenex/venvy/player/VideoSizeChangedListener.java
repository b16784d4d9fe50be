/*
 * Copies the player's new video size and sample aspect ratio into the VideoView's fields, then
 * passes them to its render view if one exists.
 */
package cn.com.oblenex.venvy.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Hands a new video size and sample aspect ratio to the render view.
 */
final class VideoSizeChangedListener implements IMediaPlayer.OnVideoSizeChangedListener
{
    final VideoView videoView;

    VideoSizeChangedListener(VideoView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen)
    {
        videoView.mVideoWidth = width;
        videoView.mVideoHeight = height;
        videoView.mVideoSarNum = sarNum;
        videoView.mVideoSarDen = sarDen;
        // The fields take zero values as sent, but the render view's setters skip zero or negative
        // ones and keep their last good values.
        if (videoView.mRenderView != null)
        {
            videoView.mRenderView.setVideoSize(width, height);
            videoView.mRenderView.setVideoSampleAspectRatio(sarNum, sarDen);
        }
    }
}
