package cn.com.oblenex.venvy.param;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class QualityItemClickListener implements OnItemClickListener {
	final VideoJjMediaContoller controller;
	
	QualityItemClickListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		controller.mPopwindowIsShow = false;
		
		// Items must be Strings. Index 0 is 1080P through 4 for 240P. Any other label changes no
		// quality but is still shown.
		String quality = controller.mQualityAdapter.getItem(position);

		if (quality.equals("1080P")) {
			controller.mPlayer.setVideoQuality(0);
		}
		if (quality.equals("720P")) {
			controller.mPlayer.setVideoQuality(1);
		}
		if (quality.equals("480P")) {
			controller.mPlayer.setVideoQuality(2);
		}
		if (quality.equals("320P")) {
			controller.mPlayer.setVideoQuality(3);
		}
		if (quality.equals("240P")) {
			controller.mPlayer.setVideoQuality(4);
		}

		controller.mQualityView.setText(quality);

		controller.mQualityPopupWindow.dismiss();
		// mShowing is set true just before hide(), so hide() sees the controller as shown.
		controller.mShowing = true;
		controller.hide();
	}
}
