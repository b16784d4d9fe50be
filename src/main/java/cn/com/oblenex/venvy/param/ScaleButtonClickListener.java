package cn.com.oblenex.venvy.param;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.oblenex.venvy.util.DisplayUtil;

final class ScaleButtonClickListener implements OnClickListener{
	final VideoJjMediaContoller controller;
	
	ScaleButtonClickListener(VideoJjMediaContoller mediaControllerView){
		controller = mediaControllerView;
	}
	public void onClick(View view) {

		if (controller.mScalePopupWindow != null) {
			if (!controller.isLocked()) {
				controller.mPopwindowIsShow = true;

			}
		}
		// The popup opens 40dp left of the button. When the screen is locked it still opens, but
		// the popup flag stays unset.
		controller.mScalePopupWindow.showAsDropDown(view, -DisplayUtil.dip2px(controller.mContext, 40), 0);
	}
}
