/*
 * On each run, reads the play position once and checks every chat entry of the host's video view
 * against it, showing entries whose time window covers that position and hiding the rest. A pop-up
 * flag on each entry limits add and remove to once per entry into or exit from its window, so
 * repeated runs do not add duplicates.
 */
package cn.com.oblenex.venvy.player;

import cn.com.oblenex.venvy.domain.chat.VideoSDKChatData;

final class ChatPopupRunnable implements Runnable
{
    final YunPaoThread host;

    ChatPopupRunnable(YunPaoThread host)
    {
        this.host = host;
    }

    @Override
    public final void run()
    {
        long currentPosition = host.videoView.getCurrentPosition();
        for (int i = 0, size = host.videoView.mYunPaos.size(); i < size; i++)
        {
            VideoSDKChatData chatData = host.videoView.mYunPaos.get(i);

            // The time is parsed from a string on every pass, so a non-numeric time throws out of
            // run.
            if (chatData != null)
            {
                //在显示时间段内弹出云泡，否则收起
                if (!(Double.valueOf(chatData.getTime()) > currentPosition) && !(Double.valueOf(chatData.getTime()) + 3000 < currentPosition))
                {
                    // Reached when time <= position <= time + 3000 ms; for example, time "10000"
                    // shows at positions 10000 to 13000 and hides from 13001 on.
                    if (!chatData.isPopUpFlag())
                    {
                        chatData.setPopUpFlag(true);
                        host.videoView.mShowTagLayout.addChatMessage(chatData);
                    }
                } else
                {
                    // Only entries that are currently shown are removed.
                    if (chatData.isPopUpFlag())
                    {
                        chatData.setPopUpFlag(false);
                        host.videoView.mShowTagLayout.removeChatMessage(chatData);
                    }
                }
            }
        }
    }
}
