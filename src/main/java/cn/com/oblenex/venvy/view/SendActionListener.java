/*
 * Handles the keyboard's send action for the chat field: it hides the keyboard, then passes the
 * trimmed text to sendListener and clears the field only when that text is not empty.
 */
package cn.com.oblenex.venvy.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SendActionListener implements TextView.OnEditorActionListener
{
	final ChatInputView chatView;

	SendActionListener(ChatInputView view)
	{
		chatView = view;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_SEND)
		{
			chatView.hideKeyboard();
			if (chatView.sendListener != null)
			{
				String content = chatView.inputEdit.getText().toString().trim();
				if (chatView.chatAdapter != null && chatView.sendListener != null && !TextUtils.isEmpty(content))
				{
					chatView.sendListener.send(content);
					chatView.inputEdit.setText("");
				}
			}
		}
		// Returns false in every case, so the editor still runs its default handling of the
		// action.
		return false;
	}
}
