package cn.com.oblenex.venvy.listscroll;

import android.view.View;

/**
 * Hears each scroll of a ScrollTrackListView.
 */
public interface ListScrollCallback {
    void onListScrolled(View v);
}
