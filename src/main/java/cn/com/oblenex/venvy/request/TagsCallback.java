/*
 * Parses a tag list response on the calling thread and posts the bean to the handler's thread.
 */
package cn.com.oblenex.venvy.request;

import android.os.Handler;

import cn.com.oblenex.venvy.callback.ResultCallback;
import cn.com.oblenex.venvy.m.ResponseParser;

/**
 * Hands the answer to the player's handler as message 200.
 */
final class TagsCallback implements ResultCallback {
    private final Handler handler;

    TagsCallback(VideoApi api, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(String result) {
        // Bodies that are not JSON arrive as a null obj.
        handler.obtainMessage(200, ResponseParser.parseTagBean(result)).sendToTarget();
    }
}
