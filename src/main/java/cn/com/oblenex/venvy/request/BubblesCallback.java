package cn.com.oblenex.venvy.request;

import android.os.Handler;

import cn.com.oblenex.venvy.callback.ResultCallback;

/**
 * Hands the answer to the player's handler as message 500.
 */
final class BubblesCallback implements ResultCallback {
    private final Handler handler;

    BubblesCallback(VideoApi api, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(String result) {
        handler.obtainMessage(500, result).sendToTarget();
    }
}
