package cn.com.oblenex.venvy.param;

import android.view.View;
import android.view.View.OnClickListener;

final class FullscreenClickListener implements OnClickListener {
	final VideoJjMediaContoller controller;
	
	FullscreenClickListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}
	
	/**
	 * Ignored while the screen is locked; otherwise it switches the activity to landscape.
	 */
	public void onClick(View view) {
		if (!controller.isLocked()) {
			VideoJjMediaContoller.setScreenlandscape(controller.mContext);
		}
	}

}
