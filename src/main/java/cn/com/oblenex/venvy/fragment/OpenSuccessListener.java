/*
 * Hides a progress view when the player reports that the video opened.
 */
package cn.com.oblenex.venvy.fragment;

import android.view.View;

import cn.com.oblenex.venvy.param.OnJjOpenSuccessListener;

/**
 * Hides the opening progress once the video is open.
 */
final class OpenSuccessListener implements OnJjOpenSuccessListener {
    private final View progressView;

    OpenSuccessListener(VideoFragment videoFragment, View progressView) {
        this.progressView = progressView;
    }

    @Override
    public final void onJjOpenSuccess() {
        // GONE rather than INVISIBLE, so the view also gives up its layout space; nothing here
        // shows it again.
        progressView.setVisibility(View.GONE);
    }
}
