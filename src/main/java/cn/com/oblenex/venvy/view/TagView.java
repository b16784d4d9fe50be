/*
 * Builds one video tag from a tag message, choosing its look from the message's category. Category
 * 3 becomes a screen-sized picture with an optional caption, categories 1 and 2 become a small dot
 * icon with an HTML title beside it, and any other category leaves the view empty. Clicks on the
 * picture or the title go to the ChatListener through TagPicClickListener or
 * TagTitleClickListener, which read the package-private type field. The message and the type can
 * be read back through the getters after construction.
 */
package cn.com.oblenex.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.oblenex.venvy.domain.tags.VideoSDKTagDotUser;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagMsg;
import cn.com.oblenex.venvy.image.NetworkImageView;
import cn.com.oblenex.venvy.listener.ChatListener;
import cn.com.oblenex.venvy.util.DeviceUtils;
import cn.com.oblenex.venvy.util.DisplayUtil;
import cn.com.oblenex.venvy.util.ResourceUtil;

public final class TagView extends RelativeLayout
{
	private VideoSDKTagMsg tagMsg;
	/**
	 * Set from the message's category in the constructor, so the initial 1 is always replaced.
	 */
	int type = 1;

	public final RelativeLayout getLayout()
	{
		return this;
	}

	public final int getType()
	{
		return type;
	}

	public final VideoSDKTagMsg getTagMsg()
	{
		return tagMsg;
	}

	public TagView(Context context, VideoSDKTagMsg videoSDKTagMsg, ChatListener listener)
	{
		super(context);
		tagMsg = videoSDKTagMsg;
		NetworkImageView tagImage = new NetworkImageView(context);
		// Id 1 is the anchor for the caption's BELOW rule and for the title's BELOW and RIGHT_OF
		// rules.
		tagImage.setId(1);
		// The category sets type, which picks the branch below and is later read by both click
		// listeners.
		type = Integer.valueOf(tagMsg.getDg().getCat());
		if (type == 3)
		{
			if (type == 3)
			{
				// Uses the first picture in the list from getDg().
				tagImage.setImageUrl(String.valueOf(tagMsg.getDg().getPic().get(0).getUrl()));
			}
			else
			{
				tagImage.setImageUrl(String.valueOf(tagMsg.getCardPic().getUrl()));
			}
			tagImage.setClickable(true);
			tagImage.setAdjustViewBounds(true);
			tagImage.setOnClickListener(new TagPicClickListener(this, listener, tagMsg));
			int widthValue = 0;
			int heightValue = 0;
			// 竖屏时宽高互换
			if (DeviceUtils.isPortrait(context))
			{
				widthValue = DisplayUtil.getScreenHeight(context);
				heightValue = DisplayUtil.getScreenWidth(context);
			}
			else
			{
				widthValue = DisplayUtil.getScreenWidth(context);
				heightValue = DisplayUtil.getScreenHeight(context);
			}
			// Size is a screen fraction. With the swap above, the factors always apply to
			// landscape dimensions, e.g. width factor 0.2 on a 1920 px side gives 384 px. With no
			// dot user the picture keeps its own size.
			int width = tagMsg.getDot_user() == null ? LayoutParams.WRAP_CONTENT : (int) (widthValue * Double.valueOf(tagMsg.getDot_user().getWidth()));
			// Height example: a factor of 0.25 on a 1080 px side gives 270 px.
			int height = tagMsg.getDot_user() == null ? LayoutParams.WRAP_CONTENT : (int) (heightValue * Double.valueOf(tagMsg.getDot_user().getHeight()));
			RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(width, height);
			imageLayoutParams.addRule(ALIGN_PARENT_LEFT);
			imageLayoutParams.addRule(ALIGN_PARENT_TOP);
			tagImage.setLayoutParams(imageLayoutParams);
			addView(tagImage);
			VideoSDKTagDotUser videoSDKTagDotUser = tagMsg.getDot_user();
			if (videoSDKTagDotUser != null)
			{
				// The caption is added only when a dot user exists and its showTitle equals 1.
				int showTitle = Integer.valueOf(videoSDKTagDotUser.getShowTitle());
				if (showTitle == 1)
				{
					TextView tv = new TextView(context);
					tv.setId(2);
					tv.setSingleLine();
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(Color.WHITE);
					tv.setTextSize(9);
					// The caption's width equals the picture's computed width and it is placed
					// below id 1, so it lines up under the picture.
					RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
					tvLayoutParams.addRule(BELOW, 1);
					tv.setLayoutParams(tvLayoutParams);
					String title = tagMsg.getTitle();
					// An empty or null title leaves the caption blank, but the caption is still
					// added.
					if (!TextUtils.isEmpty(title))
					{
						tv.setText(title);
					}
					addView(tv);
				}
			}
		}
		else if (type == 1 || type == 2)
		{
			TextView tagTitleView = new TextView(context);
			tagTitleView.setClickable(true);
			tagTitleView.setGravity(Gravity.CENTER);
			tagTitleView.setBackgroundResource(ResourceUtil.getBackgroundId(context, "venvy_video_sdk_tag_bg"));
			tagTitleView.setPadding(DisplayUtil.dip2px(context, 3), DisplayUtil.dip2px(context, 3), DisplayUtil.dip2px(context, 3), DisplayUtil.dip2px(context, 3));
			tagTitleView.setMinWidth(DisplayUtil.dip2px(context, 40));
			tagTitleView.setTextColor(Color.WHITE);
			tagTitleView.setTextSize(9);
			tagTitleView.setId(2);
			String title = tagMsg.getTitle();
			if (!TextUtils.isEmpty(title))
			{
				// Titles in this branch are parsed as HTML, unlike the plain-text caption of
				// category 3.
				tagTitleView.setText(Html.fromHtml(title));
			}
			tagTitleView.setOnClickListener(new TagTitleClickListener(this, listener, tagMsg));
			// Fixed 25 dp height; the width grows with the text from the 40 dp minimum.
			RelativeLayout.LayoutParams tagTitleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(context, 25));
			// Anchored below and to the right of the 12 dp dot, so the title starts off the dot's
			// lower-right corner.
			tagTitleLayoutParams.addRule(BELOW, tagImage.getId());
			tagTitleLayoutParams.addRule(RIGHT_OF, tagImage.getId());
			tagTitleView.setLayoutParams(tagTitleLayoutParams);
			addView(tagTitleView);
			RelativeLayout.LayoutParams tagImageLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 12), DisplayUtil.dip2px(context, 12));
			tagImage.setPadding(DisplayUtil.dip2px(context, 1), DisplayUtil.dip2px(context, 1), DisplayUtil.dip2px(context, 1), DisplayUtil.dip2px(context, 1));
			tagImageLayoutParams.addRule(ALIGN_PARENT_LEFT);
			tagImageLayoutParams.addRule(ALIGN_PARENT_TOP);
			tagImage.setLayoutParams(tagImageLayoutParams);
			addView(tagImage);
			// Only the dot's image and background differ between categories 1 and 2; size and
			// position are shared.
			if (type == 1)
			{
				tagImage.setImageResource(ResourceUtil.getDrawableId(context, "venvy_video_sdk_point_wiki_bg"));
				tagImage.setBackgroundResource(ResourceUtil.getBackgroundId(context, "venvy_video_sdk_shadow_wiki_tag_bg"));
			}
			else if (type == 2)
			{
				tagImage.setImageResource(ResourceUtil.getDrawableId(context, "venvy_video_sdk_point_shop_bg"));
				tagImage.setBackgroundResource(ResourceUtil.getBackgroundId(context, "venvy_video_sdk_shadow_shop_tag_bg"));
			}
		}
	}
}
