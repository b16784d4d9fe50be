package cn.com.oblenex.venvy.player;

import android.widget.BaseAdapter;

/**
 * Tells the adapter's observers that its data changed.
 */
final class NotifyClearedTask implements Runnable {
    private final BaseAdapter adapter;

    NotifyClearedTask(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
