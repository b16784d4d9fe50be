package cn.com.oblenex.venvy.player;

import android.widget.BaseAdapter;

/**
 * Tells the adapter's observers that its data changed.
 */
final class NotifyItemAddedTask implements Runnable {
    private final BaseAdapter adapter;

    NotifyItemAddedTask(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
