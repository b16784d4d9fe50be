package cn.com.oblenex.venvy.task;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The SDK's requests run on a shared pool; the params array reaches doInBackground as it is given.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Void, Object> {

    public static final Executor EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;

    public final BaseAsyncTask start(Executor executor, Object... params) {
        executeOnExecutor(executor, params);
        return this;
    }
}
