package cn.com.oblenex.venvy.param;

import android.widget.PopupWindow.OnDismissListener;

final class ScalePopupDismissListener implements OnDismissListener {
	final VideoJjMediaContoller controller;

	ScalePopupDismissListener(VideoJjMediaContoller mediaContoller) {
		controller = mediaContoller;
	}

	/**
	 * Clears the popup flag and hides the controller, like the other popup dismiss listeners.
	 */
	public void onDismiss() {
		controller.mPopwindowIsShow = false;
		controller.hide();
	}

}
