/*
 * Forwards the player's seek-complete event to the VideoView's OnJjSeekCompleteListener, if one is
 * set, and changes nothing else.
 */
package cn.com.oblenex.venvy.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener
{
    final VideoView videoView;

    SeekCompleteListener(VideoView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final void onSeekComplete(IMediaPlayer mp)
    {
        if (videoView.mOnJjSeekComplete != null)
        {
            videoView.mOnJjSeekComplete.onJjSeekComplete();
        }
    }
}
