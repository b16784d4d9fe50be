package cn.com.oblenex.venvy.param;

import android.widget.PopupWindow.OnDismissListener;

final class PopupDismissListener implements OnDismissListener{

	final VideoJjMediaContoller controller;
	
	PopupDismissListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}
	/**
	 * Any dismissal clears the popup flag before hiding the controller.
	 */
	public void onDismiss() {
		controller.mPopwindowIsShow = false;
		controller.hide();
	}
	
}
