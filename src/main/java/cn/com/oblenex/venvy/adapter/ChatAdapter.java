/*
 * Feeds the chat list: each VideoSDKChatData becomes a BubbleLayout row showing its drawable and
 * title, built on first use and rebound on reuse.
 */
package cn.com.oblenex.venvy.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.oblenex.venvy.domain.chat.VideoSDKChatData;
import cn.com.oblenex.venvy.listscroll.TouchSelectLayout;
import cn.com.oblenex.venvy.player.ListBaseAdapter;
import cn.com.oblenex.venvy.view.BubbleLayout;

/**
 * The chat list's messages; each row is a BubbleLayout with the message's avatar and title.
 */
public final class ChatAdapter extends ListBaseAdapter<VideoSDKChatData> {

    /**
     * Only its context is used, to build new rows.
     */
    private final TouchSelectLayout layout;

    public ChatAdapter(TouchSelectLayout layout) {
        this.layout = layout;
    }

    public final void add(VideoSDKChatData chatData) {
        addItem(chatData);
    }

    /**
     * Notifies the list even when the object was not in the items.
     */
    public final void remove(Object object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView or one of another type is replaced, so the findViewById casts below
        // always work on a BubbleLayout's views.
        if (!(convertView instanceof BubbleLayout)) {
            convertView = new BubbleLayout(layout.getContext());
        }
        VideoSDKChatData chatData = getItem(position);
        // BubbleLayout gives its icon id 500 and its text id 501.
        ((ImageView) convertView.findViewById(500)).setImageResource(chatData.getDrawableRes());
        ((TextView) convertView.findViewById(501)).setText(chatData.getTitle());
        return convertView;
    }
}
