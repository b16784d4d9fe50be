package cn.com.oblenex.venvy.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Keeps the buffered percentage for the controller and hands it to the host.
 */
final class BufferingUpdateListener implements IMediaPlayer.OnBufferingUpdateListener
{
    final VideoView videoView;

    BufferingUpdateListener(VideoView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final void onBufferingUpdate(IMediaPlayer mp, int percent)
    {
        videoView.mCurrentBufferPercentage = percent;
        if (videoView.mOnJjBufferingUpdate != null)
        {
            videoView.mOnJjBufferingUpdate.onJjBufferingUpdate(percent);
        }
    }
}
