/*
 * Writes each buffering percentage the player reports into the TextView it was built with.
 */
package cn.com.oblenex.venvy.fragment;

import android.view.View;
import android.widget.TextView;

import cn.com.oblenex.venvy.param.OnJjBufferingUpdateListener;

/**
 * Shows the buffered percentage in the buffering view.
 */
final class BufferingUpdateListener implements OnJjBufferingUpdateListener {
    private final TextView bufferText;

    BufferingUpdateListener(VideoFragment videoFragment, View bufferView, TextView bufferText) {
        this.bufferText = bufferText;
    }

    @Override
    public final void onJjBufferingUpdate(int percent) {
        // A percent of 42 becomes the text "42%"; the value is not clamped, so whatever the player
        // sends is shown.
        bufferText.setText(percent + "%");
    }
}
