package cn.com.oblenex.venvy.param;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class ControllerAnimationListener implements AnimationListener{
	final VideoJjMediaContoller controller;
	ControllerAnimationListener(VideoJjMediaContoller medialContoller){
		controller = medialContoller;
	}
	/**
	 * Once the hide animation ends, the controller leaves the layout. Message 3 is removed before
	 * it is re-sent, so only one stays pending, due 5000 ms later.
	 */
	public void onAnimationEnd(Animation animation) {
		controller.mMediaController.setVisibility(View.GONE);
		controller.showButtons(false);
		controller.mHandler.removeMessages(3);
		controller.mHandler.sendEmptyMessageDelayed(3, 5000);
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {
	}
	
}
