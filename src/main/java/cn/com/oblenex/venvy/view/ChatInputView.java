/*
 * Chat overlay for a video: a transparent layer holds a message list stacked above a small round
 * text button, with a text field under that button, and two full-size layers sit above it for
 * chain content. The button's touch listener and the field's send action are separate classes that
 * reach back into this view's package-private sendListener, inputEdit, chatAdapter and
 * hideKeyboard, so those members must stay visible to the package. Callers add and remove messages
 * through the adapter methods and switch the chat layer on and off. The whole view is visible only
 * in landscape, and the keyboard is hidden when the device turns to portrait.
 */
package cn.com.oblenex.venvy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.oblenex.venvy.adapter.ChatAdapter;
import cn.com.oblenex.venvy.domain.chat.VideoSDKChatData;
import cn.com.oblenex.venvy.listener.ChainVisibilityListener;
import cn.com.oblenex.venvy.listscroll.TouchSelectLayout;
import cn.com.oblenex.venvy.util.DeviceUtils;
import cn.com.oblenex.venvy.util.DisplayUtil;
import cn.com.oblenex.venvy.util.ResourceUtil;

import java.util.Random;

public final class ChatInputView extends RelativeLayout implements View.OnClickListener
{
	/**
	 * Twelve avatar drawable ids, resolved by name once at construction; addChatMessage picks one
	 * of them at random for each message.
	 */
	private int[] avatarRes;
	private Context mContext;

	/**
	 * Receives onPrepareSend from ChatTouchListener and send(text) from SendActionListener; while
	 * it is null, touches and send actions reach nobody.
	 */
	ChainVisibilityListener sendListener;
	private RelativeLayout chatLayout;
	private TouchSelectLayout messageList;
	private RelativeLayout mHideChainLayout;
	private RelativeLayout mShowChainLayout;
	private InputMethodManager inputMethodManager;
	EditText inputEdit;
	ChatAdapter chatAdapter;

	public ChatInputView(Context context)
	{
		super(context);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		mContext = context;
		avatarRes = new int[]{
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_1"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_2"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_3"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_4"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_5"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_6"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_7"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_8"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_9"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_10"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_11"),
				ResourceUtil.getDrawableId(mContext, "venvy_sdk_avatar_12"),};
		setBackgroundColor(Color.TRANSPARENT);
		setClickable(false);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// The chat layer starts invisible, so neither messages nor the button show until
		// onOpenCloudbubble is called.
		chatLayout = new RelativeLayout(mContext);
		chatLayout.setBackgroundColor(Color.TRANSPARENT);
		chatLayout.setId(1000);
		chatLayout.setFocusable(true);
		chatLayout.setFocusableInTouchMode(true);
		chatLayout.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams chatLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		chatLayout.setLayoutParams(chatLayoutParams);
		TextView bubbleView = new TextView(mContext);
		bubbleView.setText("泡");
		bubbleView.setTextColor(Color.parseColor("#F15122"));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			bubbleView.setBackground(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "venvy_video_shape_circle_shadow")));
		}
		else
		{
			bubbleView.setBackgroundDrawable(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "venvy_video_shape_circle_shadow")));
		}
		bubbleView.setGravity(Gravity.CENTER);
		bubbleView.setId(100);
		// Every touch event on the button, not just a tap, is forwarded to
		// sendListener.onPrepareSend.
		bubbleView.setOnTouchListener(new ChatTouchListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_LEFT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.setMargins(20, 0, 0, DisplayUtil.dip2px(mContext, 36));
		bubbleView.setLayoutParams(params);
		inputEdit = new EditText(mContext);
		inputEdit.setBackgroundColor(Color.TRANSPARENT);
		// Transparent text and no cursor keep the field from showing what is typed; its text is
		// read only when the keyboard's send action fires.
		inputEdit.setTextColor(Color.TRANSPARENT);
		inputEdit.setCursorVisible(false);
		inputEdit.setId(200);
		// Makes the keyboard offer a send key; SendActionListener reacts only to this action id.
		inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
		inputEdit.setOnEditorActionListener(new SendActionListener(this));
		RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(mContext, 45), DisplayUtil.dip2px(mContext, 45));
		inputParams.addRule(ALIGN_PARENT_LEFT);
		inputParams.addRule(ALIGN_PARENT_BOTTOM);
		inputParams.setMargins(10, 0, 0, DisplayUtil.dip2px(mContext, 36));
		inputEdit.setLayoutParams(inputParams);
		// The field is added before the button, so the button draws over it; both use the same 36
		// dp bottom margin, and the field starts 10 raw pixels further left.
		chatLayout.addView(inputEdit);
		chatLayout.addView(bubbleView);
		messageList = new TouchSelectLayout(mContext);
		messageList.setBackgroundColor(Color.TRANSPARENT);
		messageList.clearDivider();
		messageList.setDividerHeight(DisplayUtil.dip2px(mContext, 5));
		messageList.setMinimumWidth(80);
		messageList.setId(300);
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		listParams.addRule(ALIGN_PARENT_LEFT);
		// The list is anchored above id 100, the button, and takes the height left over, so the
		// button's id must not change.
		listParams.addRule(ABOVE, 100);
		listParams.setMargins(DisplayUtil.dip2px(mContext, 10), 0, 0, DisplayUtil.dip2px(mContext, 20));
		messageList.setLayoutParams(listParams);
		chatLayout.addView(messageList);
		// The adapter is given the list itself, and addChatMessage and removeChatMessage both go
		// through it.
		chatAdapter = new ChatAdapter(messageList);
		messageList.setAdapter(chatAdapter);
		mHideChainLayout = new RelativeLayout(mContext);
		mHideChainLayout.setBackgroundColor(Color.TRANSPARENT);
		mHideChainLayout.setId(900);
		// Starts GONE; showChain and hideChain toggle only this layer, and this class never
		// changes the show layer's visibility.
		mHideChainLayout.setVisibility(View.GONE);
		RelativeLayout.LayoutParams hideChainLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mHideChainLayout.setLayoutParams(hideChainLayoutParams);
		mShowChainLayout = new RelativeLayout(mContext);
		mShowChainLayout.setBackgroundColor(Color.TRANSPARENT);
		mShowChainLayout.setId(800);
		RelativeLayout.LayoutParams showChainLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mShowChainLayout.setLayoutParams(showChainLayoutParams);
		// Children added later draw over earlier ones, so both chain layers sit above the chat
		// layer.
		addView(chatLayout);
		addView(mHideChainLayout);
		addView(mShowChainLayout);
		// The starting visibility follows the current orientation, the same rule
		// onConfigurationChanged applies later.
		if (DeviceUtils.isPortrait(mContext))
		{
			setVisibility(View.INVISIBLE);
		}
		else
		{
			setVisibility(View.VISIBLE);
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouchEvent(MotionEvent event)
	{
		// A touch down on the overlay hides the keyboard; returning false leaves the gesture
		// unconsumed, so it passes on to the parent.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			hideKeyboard();
		}
		return false;
	}

	final void hideKeyboard()
	{
		// Called from onTouchEvent, onConfigurationChanged and SendActionListener; does nothing
		// while the field or the input service is missing.
		if (inputEdit != null && inputMethodManager != null)
		{
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getApplicationWindowToken(), 0);
		}
	}

	@Override
	protected final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (messageList != null)
		{
			// Puts the list back into scroll mode 0 whenever the view leaves the window.
			scrollMessageList(0);
		}
	}

	@Override
	protected final void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			setVisibility(View.INVISIBLE);
			// The keyboard is hidden on turning to portrait so that it does not stay open over the
			// now invisible overlay.
			hideKeyboard();
		}
		else
		{
			setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onClick(View v)
	{

	}

	public final void onCloseCloudbubble()
	{
		if (chatLayout != null)
		{
			chatLayout.setVisibility(View.INVISIBLE);
		}
	}

	public final void onOpenCloudbubble()
	{
		if (chatLayout != null)
		{
			chatLayout.setVisibility(View.VISIBLE);
		}
	}

	public final void hideChain()
	{
		if (mHideChainLayout != null)
		{
			mHideChainLayout.setVisibility(View.GONE);
		}
	}

	public final void showChain()
	{
		if (mHideChainLayout != null)
		{
			mHideChainLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Null is ignored. Any other object must be a VideoSDKChatData, or the cast throws. The avatar
	 * index runs over all of avatarRes.
	 */
	public final void addChatMessage(Object object)
	{
		if (object != null)
		{
			VideoSDKChatData chatData = (VideoSDKChatData) object;
			// A fresh Random is made on every call, and the drawable is stored on the message
			// before the adapter receives it.
			chatData.setDrawableRes(avatarRes[new Random().nextInt(avatarRes.length)]);
			chatAdapter.add(chatData);
		}
	}

	public final void removeChatMessage(Object object)
	{
		if (object != null)
		{
			// Null is ignored; any other object goes straight to the adapter without a type check.
			chatAdapter.remove(object);
		}
	}

	public final void setSendListener(ChainVisibilityListener listener)
	{
		sendListener = listener;
	}

	public final void scrollMessageList(int state)
	{
		if (messageList != null)
		{
			messageList.setScrollMode(state);
		}
	}
}
