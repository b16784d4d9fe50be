package cn.com.oblenex.venvy.param;

import android.view.View;
import android.view.View.OnClickListener;

final class LockButtonClickListener implements OnClickListener {
	final VideoJjMediaContoller controller;
	
	LockButtonClickListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}
	
	/**
	 * Toggles mScreenLocked between hide() and show(), so the controller is shown again after the
	 * change.
	 */
	public void onClick(View view) {
		controller.hide();
		controller.lock(!controller.mScreenLocked);
		controller.show();
	}

}
