package cn.com.oblenex.venvy.request;

import android.util.Log;

import cn.com.oblenex.venvy.callback.ResultCallback;

/**
 * No handler waits for this answer: it is logged.
 */
final class ClickTagTrackCallback implements ResultCallback {

    ClickTagTrackCallback(VideoApi api) {
    }

    @Override
    public void onResult(String result) {
        Log.d("ClickTagTrackCallback", result);
    }
}
