package cn.com.oblenex.venvy.param;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class MoreItemClickListener implements OnItemClickListener {
	final VideoJjMediaContoller controller;

	MoreItemClickListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}

	/**
	 * Rows: 0 state, 1 gestures on, 2 gestures off. The state row pauses playback and opens the
	 * info dialog, whose dismiss listener restarts it. Every row closes the popup.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			controller.mPlayer.pause();
			controller.mInfoDialog.show();
		} else if (position == 1) {
			controller.mGestures.setTouchListener(controller.mTouchListener, true);
		} else if (position == 2) {
			controller.mGestures.setTouchListener(controller.mTouchListener, false);
		}
		controller.mMorePopupWindow.dismiss();
	}

}
