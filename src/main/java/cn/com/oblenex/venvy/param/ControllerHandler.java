package cn.com.oblenex.venvy.param;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The controller's messages, by the numbers VideoJjMediaContoller sends: 1 fade out, 2 progress,
 * 3 hide the system UI, 4 time tick, 5 hide the info text, 6 hide the volume/brightness panel.
 */
final class ControllerHandler extends Handler {
    final VideoJjMediaContoller controller;

    ControllerHandler(VideoJjMediaContoller mediaContoller) {
        controller = mediaContoller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                controller.hide();
                break;
            case 2:
                // Bar and times follow the player while shown, next on the coming whole second.
                long pos = controller.setProgress();
                if (controller.mShowing && !controller.mDragging) {
                    sendEmptyMessageDelayed(2, 1000 - (pos % 1000));
                }
                break;
            case 3:
                controller.showSystemUi(false);
                break;
            case 4:
                // Each second while shown the play/pause icon follows the player.
                if (controller.mShowing) {
                    controller.updatePausePlay();
                    sendEmptyMessageDelayed(4, 1000);
                }
                break;
            case 5:
                controller.mPopupInfoView.setVisibility(View.GONE);
                break;
            case 6:
                controller.mOperationVolLum.setVisibility(View.GONE);
                break;
        }
    }
}
