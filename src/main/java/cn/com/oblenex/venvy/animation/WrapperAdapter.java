/*
 * Base for adapters that wrap another BaseAdapter: every data and view call is handed straight to
 * the wrapped adapter, so a subclass overrides only what it changes, such as getView.
 * setAbsListView stores the list proxy and passes it down through nested wrappers, so every layer
 * reaches the same list. Observers are registered on both this adapter and the wrapped one, so a
 * list watching the wrapper hears changes announced by either.
 */
package cn.com.oblenex.venvy.animation;

import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.oblenex.venvy.animation.listview.ListViewProxy;

/**
 * A BaseAdapter around another one. Every adapter call is handed on to the wrapped adapter, and
 * observers registered here also hear the wrapped adapter's data-set changes.
 */
public abstract class WrapperAdapter extends BaseAdapter {

    @NonNull
    private final BaseAdapter wrappedAdapter;
    /**
     * Null until setAbsListView is called.
     */
    @Nullable
    private ListViewProxy listViewProxy;

    protected WrapperAdapter(@NonNull final BaseAdapter baseAdapter) {
        wrappedAdapter = baseAdapter;
    }

    @NonNull
    public BaseAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * Passed on to a wrapped WrapperAdapter, so every layer sees the same list.
     */
    public void setAbsListView(@NonNull final ListViewProxy listViewProxy) {
        this.listViewProxy = listViewProxy;
        // Recurses down a chain of wrappers, so the innermost WrapperAdapter also gets the proxy.
        if (wrappedAdapter instanceof WrapperAdapter) {
            ((WrapperAdapter) wrappedAdapter).setAbsListView(listViewProxy);
        }
    }

    @Nullable
    public ListViewProxy getAbsListView() {
        return listViewProxy;
    }

    @Override
    public int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public Object getItem(final int position) {
        return wrappedAdapter.getItem(position);
    }

    @Override
    public long getItemId(final int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return wrappedAdapter.getView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return wrappedAdapter.getDropDownView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(final int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrappedAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return wrappedAdapter.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrappedAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(final int position) {
        return wrappedAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        // Registered on both layers: this adapter's notifyDataSetChanged and the wrapped adapter's
        // both reach the observer, so a change announced by both arrives twice.
        super.registerDataSetObserver(observer);
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        // Mirrors registration, so the wrapped adapter does not keep the observer after the list
        // lets go of this adapter.
        super.unregisterDataSetObserver(observer);
        wrappedAdapter.unregisterDataSetObserver(observer);
    }
}
