package cn.com.oblenex.venvy.player;

/**
 * While the video plays, runs TagPopupRunnable on the main thread every TICK ms, until interrupted.
 */
final class TagShowThread extends Thread
{
    static final long TICK = 200;
    final VideoView videoView;
    private final Runnable popupRunnable = new TagPopupRunnable(this);

    TagShowThread(VideoView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final void run()
    {
        while (!isInterrupted())
        {
            if (videoView.mCurrentState == VideoView.STATE_PLAYING)
            {
                videoView.mHandler.post(popupRunnable);
            }
            try
            {
                sleep(TICK);
            } catch (InterruptedException e)
            {
                return;
            }
        }
    }
}
