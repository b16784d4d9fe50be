/*
 * Acts on two of the player's info codes, buffering start and buffering end. For each it shows or
 * hides the VideoView's buffering view and calls the matching host listener, each only when set.
 * Other codes fall through and change nothing.
 */
package cn.com.oblenex.venvy.player;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Shows the buffering view while the player buffers, and tells the host when buffering starts and
 * ends.
 */
final class InfoListener implements IMediaPlayer.OnInfoListener
{
    final VideoView videoView;

    InfoListener(VideoView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final boolean onInfo(IMediaPlayer mp, int what, int extra)
    {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START)
        {
            if (videoView.mBufferingView != null)
            {
                // Shown at buffering start whether or not the controller is up.
                videoView.mBufferingView.setVisibility(View.VISIBLE);
            }
            if (videoView.mOnJjBufferStart != null)
            {
                videoView.mOnJjBufferStart.onJjBufferStart();
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END)
        {
            if (videoView.mBufferingView != null)
            {
                videoView.mBufferingView.setVisibility(View.GONE);
            }
            if (videoView.mOnJjBufferComplete != null)
            {
                videoView.mOnJjBufferComplete.onJjBufferComplete();
            }
        }
        // Returns true for every info code, including those it does nothing with.
        return true;
    }
}
