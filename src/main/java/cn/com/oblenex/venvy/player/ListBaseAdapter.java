package cn.com.oblenex.venvy.player;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter that holds the item list; subclasses supply getView.
 */
public class ListBaseAdapter<T> extends BaseAdapter
{
    protected List<T> items;

    protected ListBaseAdapter()
    {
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
        // new Handler() binds to the calling thread's Looper, so this must be called from a Looper
        // thread. The notify task runs after the caller returns.
        new Handler().postDelayed(new NotifyItemAddedTask(this), 0);
    }

    //添加多条数据
    public final void addItems(List<T> msgs) {
        // A null list throws from addAll, and nothing is posted.
        items.addAll(msgs);
        new Handler().postDelayed(new NotifyItemsAddedTask(this), 0);
    }

    //清除数据
    public final void clear() {
        items.clear();
        new Handler().postDelayed(new NotifyClearedTask(this), 0);
    }
}
