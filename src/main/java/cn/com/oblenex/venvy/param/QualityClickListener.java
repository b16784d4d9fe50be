package cn.com.oblenex.venvy.param;

import android.view.View;
import android.view.View.OnClickListener;

final class QualityClickListener implements OnClickListener {
	final VideoJjMediaContoller controller;

	QualityClickListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}

	/**
	 * Opens the quality popup under the label, unless the screen is locked.
	 */
	public void onClick(View view) {
		if (!controller.isLocked()) {
			controller.mPopwindowIsShow = true;
			controller.mQualityPopupWindow.showAsDropDown(view);
		}
	}

}
