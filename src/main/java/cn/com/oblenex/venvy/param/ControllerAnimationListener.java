package cn.com.oblenex.venvy.param;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class ControllerAnimationListener implements AnimationListener{
	final VideoJjMediaContoller controller;
	ControllerAnimationListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}
	/**
	 * Once the hide animation ends, the controller leaves the layout. The system-UI hide is removed
	 * before it is re-sent, so only one stays pending, due 5000 ms later.
	 */
	public void onAnimationEnd(Animation animation) {
		controller.mMediaController.setVisibility(View.GONE);
		controller.showButtons(false);
		controller.mHandler.removeMessages(VideoJjMediaContoller.MSG_HIDE_SYSTEM_UI);
		controller.mHandler.sendEmptyMessageDelayed(VideoJjMediaContoller.MSG_HIDE_SYSTEM_UI, VideoJjMediaContoller.DEFAULT_TIME_OUT);
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {
	}
	
}
