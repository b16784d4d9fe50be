package cn.com.oblenex.venvy.param;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class ControllerSeekBarListener implements  OnSeekBarChangeListener {
	final VideoJjMediaContoller controller;
	ControllerSeekBarListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}
	public void onStartTrackingTouch(SeekBar bar) {
		controller.mDragging = true;
		// Stop pending progress updates while the user drags the thumb.
		controller.show(3600000);
		controller.mHandler.removeMessages(VideoJjMediaContoller.MSG_SHOW_PROGRESS);

		// Disable the media volume.
		if (controller.mInstantSeeking) {
			controller.mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}

	}

	public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
		if (!fromuser) {
			// We're not interested in programmatically generated changes to
			// the progress bar's position.
			return;
		}

		// Progress runs from 0 to 1000 as per mille of mDuration: 400 of a 90000 duration gives
		// 36000. Multiplying first keeps precision in long arithmetic.
		long newposition = (controller.mDuration * progress) / VideoJjMediaContoller.DEFAULT_SEEKBAR_VALUE;
		String time = VideoJjMediaContoller.generateTime(newposition);
		controller.setOperationInfo(time, 1500L);
		
		controller.mCurrentTime.setText(time);
	}

	public void onStopTrackingTouch(SeekBar bar) {

		if (!controller.mInstantSeeking) {
			controller.mPlayer.seekTo((controller.mDuration * bar.getProgress()) / VideoJjMediaContoller.DEFAULT_SEEKBAR_VALUE);
		}

		controller.show(VideoJjMediaContoller.DEFAULT_TIME_OUT);

		// Enable the media volume.
		controller.mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);

		controller.mDragging = false;
		// The zero check guards the division on the next line. pos recomputes the bar value from
		// the truncated position.
		if (controller.mDuration != 0) {
			long position = controller.mDuration * bar.getProgress() / VideoJjMediaContoller.DEFAULT_SEEKBAR_VALUE;
			long pos = VideoJjMediaContoller.DEFAULT_SEEKBAR_VALUE * position / controller.mDuration;
			controller.mProgress.setProgress((int) pos);
			controller.mPlayer.seekTo(position);
		}
	}
}
