/*
 * Backs the controller's popup lists: each string becomes a centred white TextView on a
 * translucent black row.
 */
package cn.com.oblenex.venvy.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.com.oblenex.venvy.player.ListBaseAdapter;
import cn.com.oblenex.venvy.util.DisplayUtil;

/**
 * The controller's popup lists: one row of text per item.
 */
public class StringListAdapter extends ListBaseAdapter<String> {
    /**
     * Replaces the items with a copy of the list.
     */
    public void setItems(List<String> list) {
        // Copies the list's elements into items, then refreshes the list.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused: the styling below runs only for a newly made TextView, and the cast
        // relies on every convertView having come from this method.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(parent.getContext());
            // 10 dp on each side, converted to px for the screen's density.
            int padding = DisplayUtil.dip2px(parent.getContext(), 10f);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            // ARGB with alpha 0xCC (204 of 255), i.e. black at about 80% opacity.
            textView.setBackgroundColor(0xCC000000);
        }
        textView.setText(getItem(position));
        return textView;
    }
}
