/*
 * Forwards every touch on the chat button to the chat view's sendListener.onPrepareSend and
 * returns false, so the event is not consumed.
 */
package cn.com.oblenex.venvy.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener
{
	final ChatInputView chatView;

	ChatTouchListener(ChatInputView view)
	{
		chatView = view;
	}

	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (chatView.sendListener != null)
		{
			chatView.sendListener.onPrepareSend();
		}
		return false;
	}
}
