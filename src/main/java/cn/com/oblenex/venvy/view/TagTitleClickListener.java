/*
 * Click handler for a title tag, making the same report as the picture handler: the id from
 * getDg(), the tag's id, the TagView's current type and -1, all passed to the ChatListener.
 */
package cn.com.oblenex.venvy.view;

import android.view.View;

import cn.com.oblenex.venvy.domain.tags.VideoSDKTagMsg;
import cn.com.oblenex.venvy.listener.ChatListener;

final class TagTitleClickListener implements View.OnClickListener
{
	final TagView tagView;
	private final ChatListener tagClickCallback;
	private final VideoSDKTagMsg tagMsg;

	TagTitleClickListener(TagView view, ChatListener chatListener, VideoSDKTagMsg videoSDKTagMsg)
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
