/*
 * Background task that sends one POST built from the first RequestParams, with key, token and
 * timestamp set and formParams as the form body, and gives a non-empty response body to the
 * callback.
 */
package cn.com.oblenex.venvy.request;

import android.text.TextUtils;

import cn.com.oblenex.venvy.callback.ResultCallback;
import cn.com.oblenex.venvy.task.BaseAsyncTask;

public final class VideoPostTask extends BaseAsyncTask {
    private ResultCallback callback;

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }


    @Override
    protected final Object doInBackground(Object... requestParams) {
        return request((RequestParams[]) requestParams);
    }

    @Override
    protected final void onPostExecute(Object s) {
        super.onPostExecute(s);
        if (!TextUtils.isEmpty((String) s)) {
            callback.onResult((String) s);
        }
    }

    private static String request(RequestParams... params) {
        try {
            HttpRequest request = HttpRequest.post(params[0].url).appKey(params[0].mAppKey).token(params[0].token).timestamp(params[0].timestamp);
            request.setup().configure();
            // The form fields go out after setup().configure(). Any exception, like a non-OK
            // status, returns null, which onPostExecute treats as no result.
            request.form(params[0].formParams);
            if (request.ok()) {
                return request.body();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

}
