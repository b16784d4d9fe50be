/*
 * setImageUrl records the url as the current one and starts an ImageLoadTask on
 * BaseAsyncTask.EXECUTOR. In doInBackground the task fetches the url, decodes the stream and
 * returns the url paired with the bitmap. onPostExecute sets the bitmap only if that url still
 * equals mUrl.
 */
package cn.com.oblenex.venvy.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.oblenex.venvy.task.BaseAsyncTask;

/**
 * An ImageView that loads its picture over HTTP off the main thread and shows it.
 */
public class NetworkImageView extends ImageView {

    /**
     * The url most recently requested; a finished load for any other url is dropped.
     */
    private String mUrl;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        mUrl = url;
        // Each call starts a new task without stopping earlier ones; stale results fail the url
        // check when they finish.
        new ImageLoadTask().start(BaseAsyncTask.EXECUTOR, url);
    }

    private final class ImageLoadTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object... urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL((String) urls[0]).openConnection();
                try {
                    InputStream in = connection.getInputStream();
                    // decodeStream gives null for data it can't decode; onPostExecute skips a null
                    // bitmap.
                    return new Object[]{urls[0], BitmapFactory.decodeStream(in)};
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Any failure, such as a malformed url or an I/O error, yields null, and the
                // current picture stays.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // a later setImageUrl wins over a slower earlier load
            if (result != null && ((Object[]) result)[0].equals(mUrl) && ((Object[]) result)[1] != null) {
                setImageBitmap((Bitmap) ((Object[]) result)[1]);
            }
        }
    }
}
