package cn.com.oblenex.venvy.request;

import cn.com.oblenex.venvy.task.BaseAsyncTask;

/**
 * Reads the text of the time page; the caller waits for it with get().
 */
public final class BeijingTimeTask extends BaseAsyncTask {

    public final BeijingTimeTask load(String... urls) {
        start(EXECUTOR, (Object[]) urls);
        return this;
    }

    @Override
    protected final Object doInBackground(Object... urls) {
        try {
            HttpRequest request = HttpRequest.get((String) urls[0]);
            request.setup().configure();
            return request.ok() ? request.body() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
