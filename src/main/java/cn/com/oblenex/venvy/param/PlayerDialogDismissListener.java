package cn.com.oblenex.venvy.param;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

final class PlayerDialogDismissListener implements OnDismissListener {
	final VideoJjMediaContoller controller;

	PlayerDialogDismissListener(VideoJjMediaContoller mediaContoller) {
		controller = mediaContoller;
	}

	/**
	 * Closing the dialog restarts playback, whatever the state before it opened.
	 */
	public void onDismiss(DialogInterface dialog) {
		controller.mPlayer.start();
	}

}
