/*
 * Opens the dialog's link on click. When linkUrl is non-empty, the web layout is shown if it was
 * gone, and the URL is passed to urlLoader with the dialog's WebView; with no urlLoader set,
 * nothing loads.
 */
package cn.com.oblenex.venvy.dialog;

import android.text.TextUtils;
import android.view.View;

final class LinkClickListener implements View.OnClickListener {

    final VideoInfoDialog dialog;

    LinkClickListener(VideoInfoDialog videoInfoDialog) {
        dialog = videoInfoDialog;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(dialog.linkUrl)) {
            if (dialog.webViewLayout != null) {
                if (dialog.webViewLayout.getVisibility() == View.GONE) {
                    dialog.webViewLayout.setVisibility(View.VISIBLE);
                }
            }
            if (dialog.urlLoader != null && !TextUtils.isEmpty(dialog.linkUrl)) {
                dialog.urlLoader.load(dialog.linkUrl, dialog.webView);
            }
        }
    }
}
