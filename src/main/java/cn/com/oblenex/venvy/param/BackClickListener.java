package cn.com.oblenex.venvy.param;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.View.OnClickListener;

final class BackClickListener implements OnClickListener {
	final VideoJjMediaContoller controller;

	BackClickListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}

	/**
	 * Like JjVideoFragment.onBackPressed: landscape goes back to portrait; in portrait the
	 * activity finishes. Ignored while the screen is locked, like the fullscreen button.
	 */
	public void onClick(View view) {
		if (controller.isLocked()) {
			return;
		}
		if (controller.mContext.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			VideoJjMediaContoller.setScreenlandscape(controller.mContext);
		} else {
			controller.mContext.finish();
		}
	}

}
