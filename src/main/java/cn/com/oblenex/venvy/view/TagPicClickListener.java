/*
 * Click handler for a picture tag: it reports the id from getDg(), the tag's own id, the TagView's
 * type as read at click time, and -1 to the ChatListener.
 */
package cn.com.oblenex.venvy.view;

import android.view.View;

import cn.com.oblenex.venvy.domain.tags.VideoSDKTagMsg;
import cn.com.oblenex.venvy.listener.ChatListener;

final class TagPicClickListener implements View.OnClickListener
{
	final TagView tagView;
	private final ChatListener tagClickCallback;
	private final VideoSDKTagMsg tagMsg;

	TagPicClickListener(TagView view, ChatListener chatListener, VideoSDKTagMsg videoSDKTagMsg)
	{
		tagView = view;
		tagClickCallback = chatListener;
		tagMsg = videoSDKTagMsg;
	}

	@Override
	public final void onClick(View v)
	{
		tagClickCallback.onTagClick(tagMsg.getDg().get_id(), tagMsg.get_id(), tagView.type, -1);
	}
}
