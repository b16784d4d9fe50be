package cn.com.oblenex.venvy.param;

import android.media.AudioManager;
import android.view.View;

final class ControllerTouchListener implements MediaContollerTouchListener{
	final VideoJjMediaContoller controller;
	
	ControllerTouchListener(VideoJjMediaContoller mediaContoller){
			controller = mediaContoller;
	}

	/**
	 * Snapshots brightness, volume and position so that slides apply relative to the gesture
	 * start.
	 */
	public void onGestureBegin() {
		controller.mBrightness = controller.mContext.getWindow().getAttributes().screenBrightness;
		controller.mVolume = controller.mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
		// screenBrightness is negative when the window follows the system setting, and that case
		// starts from 0.5. Anything still below 0.01 is raised to 0.01.
		if (controller.mBrightness <= 0.00f)
			controller.mBrightness = 0.50f;
		if (controller.mBrightness < 0.01f)
			controller.mBrightness = 0.01f;
		if (controller.mVolume < 0)
			controller.mVolume = 0;

		controller.mPlanPos = controller.mPlayer.getCurrentPosition();
	}

	/**
	 * The planned position is applied only if the seek overlay was visible and a position was
	 * captured.
	 */
	public void onGestureEnd() {
		if (controller.mPlanVolLum.getVisibility() == View.VISIBLE
				&& controller.mPlanPos != 0) {
			controller.setPlanProgress(controller.mPlanPos);
		}
		controller.mOperationVolLum.setVisibility(View.GONE);
		controller.mPlanVolLum.setVisibility(View.GONE);
	}

	public void onLeftSlide(float percent) {

		controller.setBrightness(controller.mBrightness + percent);
		controller.setBrightnessScale(controller.mContext.getWindow()
				.getAttributes().screenBrightness);
	}

	public void onScale(float percent, int type) {

	}

	public void onRightSlide(float percent) {
		// percent scales against mMaxVolume: 0.25 of a maximum of 15 adds 3 steps. The cast
		// truncates toward zero.
		int index = (int) (percent * controller.mMaxVolume) + controller.mVolume;
		controller.setVolume(index);

	}

	public void onSingleTap() {
		if (controller.mShowing) {
			controller.hide();
		} else {
			controller.show();
		}
	}

	public void onDoubleTap() {

		if (controller.mPlayer.isPlaying()) {
			controller.show(VideoJjMediaContoller.SHOW_TIME_CONTINUE);
			controller.mPlayer.pause();
		} else {
			controller.mPlayer.start();
		}

	}

	public void onLongPress() {
		controller.doPauseResume();
	}

	public void onLeftSpeedSlide(float percent) {
		controller.setBackwardPlan();
	}

	public void onRightSpeedSlide(float percent) {
		controller.setForwardPlan();
	}

}
