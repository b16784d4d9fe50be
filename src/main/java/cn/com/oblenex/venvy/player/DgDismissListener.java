/*
 * Resumes playback by calling start on the held video view whenever the dialog it is attached to
 * is dismissed.
 */
package cn.com.oblenex.venvy.player;

import android.content.DialogInterface;

final class DgDismissListener implements DialogInterface.OnDismissListener
{
    final VideoView videoView;

    DgDismissListener(VideoView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        videoView.start();
    }
}
