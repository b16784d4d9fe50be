/*
 * Copies the line the player reports when it starts opening a video into a TextView.
 */
package cn.com.oblenex.venvy.fragment;

import android.widget.TextView;

import cn.com.oblenex.venvy.param.OnJjOpenStartListener;

/**
 * Shows the player's opening line under the progress bar.
 */
final class OpenStartListener implements OnJjOpenStartListener {
    private final TextView progressText;

    OpenStartListener(VideoFragment videoFragment, TextView progressText) {
        this.progressText = progressText;
    }

    @Override
    public final void onJjOpenStart(String info) {
        // Replaces any earlier text; info is passed to setText unchanged.
        progressText.setText(info);
    }
}
