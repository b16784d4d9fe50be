/*
 * A BaseAdapter backed by a list that starts empty. It uses the position as the item id and
 * returns no view by default, so subclasses supply getView. Each add or clear method edits the
 * list and then calls notifyDataSetChanged so that attached views refresh.
 */
package cn.com.oblenex.venvy.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListBaseAdapter<T> extends BaseAdapter
{
    protected List<T> items;

    protected ListBaseAdapter()
    {
        // items has no initializer, so it is always null here and a new list is created.
        if (items == null)
        {
            items = new ArrayList<>();
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getCount()
    {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public T getItem(int position)
    {
        // Throws for any position outside 0 to getCount() - 1.
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return null;
    }

    //添加单条数据
    public final void addItem(T t) {
        items.add(t);
        notifyDataSetChanged();
    }

    //添加多条数据
    public final void addItems(List<T> msgs) {
        // A null list throws from addAll, and nothing is notified.
        items.addAll(msgs);
        notifyDataSetChanged();
    }

    //清除数据
    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
