package cn.com.oblenex.venvy.param;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ScaleItemClickListener implements OnItemClickListener{
	final VideoJjMediaContoller controller;
	ScaleItemClickListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		controller.mPopwindowIsShow = false;
		// Apply the chosen scale mode
		controller.mPlayer.scale(position);

		// The list position doubles as the scale mode, so adapter order must match what scale()
		// expects.
		if (controller.mScaleView != null)
		controller.mScaleView.setText(controller.mScaleAdapter.getItem(position));
		controller.mScalePopupWindow.dismiss();
		controller.mShowing = true;
		controller.hide();
		
		// The system UI is shown again after the controller hides.
		controller.showSystemUi(true);
	}
}
