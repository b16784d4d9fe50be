package cn.com.oblenex.venvy.param;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreButtonClickListener implements OnClickListener {
	final VideoJjMediaContoller controller;
	
	MoreButtonClickListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}
	public void onClick(View view) {

		// While locked, the more popup stays closed and the popup flag is untouched.
		if (!controller.isLocked()) {
			controller.mPopwindowIsShow = true;
			controller.mMorePopupWindow.showAsDropDown(view);
		}
	}

}
