/*
 * Drives the dialog's progress bar from WebView loading progress.
 */
package cn.com.oblenex.venvy.dialog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {

    final VideoInfoDialog dialog;

    ProgressWebChromeClient(VideoInfoDialog videoInfoDialog) {
        dialog = videoInfoDialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar hides, while any lower value shows a hidden bar again and sets it, so 40
        // shows the bar at 40.
        if (newProgress == 100) {
            dialog.progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == dialog.progressBar.getVisibility()) {
                dialog.progressBar.setVisibility(View.VISIBLE);
            }
            dialog.progressBar.setProgress(newProgress);
        }
    }
}
