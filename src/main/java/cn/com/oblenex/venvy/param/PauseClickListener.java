package cn.com.oblenex.venvy.param;

import android.view.View;
import android.view.View.OnClickListener;

final class PauseClickListener implements OnClickListener {
	final VideoJjMediaContoller controller;

	PauseClickListener(VideoJjMediaContoller mediaContoller){
		controller = mediaContoller;
	}

	/**
	 * Toggles playback and the icon, then keeps the controller up for its 5000 ms.
	 */
	public void onClick(View view) {
		controller.doPauseResume();
		controller.show(5000);
	}

}
