/*
 * Dismisses the dialog on every click, and the dialog attaches it to its close button.
 */
package cn.com.oblenex.venvy.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final VideoInfoDialog dialog;

    DismissClickListener(VideoInfoDialog videoInfoDialog) {
        dialog = videoInfoDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
