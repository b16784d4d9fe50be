/*
 * Parses a dg response on the calling thread and posts the bean to the handler's thread.
 */
package cn.com.oblenex.venvy.request;

import android.os.Handler;

import cn.com.oblenex.venvy.callback.ResultCallback;
import cn.com.oblenex.venvy.m.ResponseParser;

/**
 * Hands the answer to the player's handler as message 400.
 */
final class DgsCallback implements ResultCallback {
    private final Handler handler;

    DgsCallback(VideoApi api, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(String result) {
        // A body that is not JSON arrives as a null obj.
        handler.obtainMessage(400, ResponseParser.parseDgBean(result)).sendToTarget();
    }
}
