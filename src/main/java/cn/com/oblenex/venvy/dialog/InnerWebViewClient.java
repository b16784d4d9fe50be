/*
 * Keeps link navigation inside the dialog's WebView: each requested URL loads into the same view,
 * and returning true marks the request as handled.
 */
package cn.com.oblenex.venvy.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InnerWebViewClient extends WebViewClient {

    final VideoInfoDialog dialog;

    InnerWebViewClient(VideoInfoDialog videoInfoDialog) {
        dialog = videoInfoDialog;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
