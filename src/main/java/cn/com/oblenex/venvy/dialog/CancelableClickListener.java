/*
 * Handles clicks on the dialog's root layout, dismissing the dialog only while its
 * dismissOnClickOutside flag, true by default, is set.
 */
package cn.com.oblenex.venvy.dialog;

import android.view.View;

final class CancelableClickListener implements View.OnClickListener {

    final VideoInfoDialog dialog;

    CancelableClickListener(VideoInfoDialog videoInfoDialog) {
        dialog = videoInfoDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.dismissOnClickOutside) {
            dialog.dismiss();
        }
    }
}
