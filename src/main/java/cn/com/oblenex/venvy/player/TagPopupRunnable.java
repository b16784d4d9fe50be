/*
 * On each run, checks every tag view of the host's video view against the play position and shows
 * or hides it in one of two layouts; only tags of type 1, 2 or 3 are handled. A tag's window
 * starts at its first anchor's time and ends at its last anchor's time. A tag with no anchors uses
 * its single dot-user time plus mTagShowTime instead, or plus 5000 ms when that is 0. The pop-up
 * flag on the chosen dot user limits add, show report and remove to once per entry into or exit
 * from the window.
 */
package cn.com.oblenex.venvy.player;

import cn.com.oblenex.venvy.domain.tags.VideoSDKTagDotUser;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagMsg;
import cn.com.oblenex.venvy.view.TagView;

final class TagPopupRunnable implements Runnable
{

    final TagShowThread host;

    TagPopupRunnable(TagShowThread host)
    {
        this.host = host;
    }

    @Override
    public final void run()
    {
        // The position is read once so that every tag is judged against the same moment.
        long currentPosition = host.videoView.getCurrentPosition();

        for (int i = 0; i < host.videoView.mTags.size(); i++)
        {

            // getDot must return a non-null list, possibly empty, for every tag.
            int dot_size = host.videoView.mTags.get(i).getTagMsg().getDot().size();

            int auto_hidden = host.videoView.mTags.get(i).getTagMsg().getAuto_hidden();

            //当前链的view
            TagView currentTagView = host.videoView.mTags.get(i);

            //当前链的样式
            int showType = currentTagView.getType();

            //当前标签所要显示的VideoSDKTagDotUser
            VideoSDKTagDotUser videoSDKTagDotUser;

            if (dot_size > 0)
            {
                // With anchors, the first anchor carries the pop-up flag; otherwise the separate
                // dot user does.
                videoSDKTagDotUser = host.videoView.mTags.get(i).getTagMsg().getDot().get(0);
            } else
            {
                videoSDKTagDotUser = host.videoView.mTags.get(i).getTagMsg().getDot_user();
            }

            //链式视图
            if (showType == 1 || showType == 2 || showType == 3)
            {

                //链式视图的第一次显示的时间
                double time = Double.valueOf(videoSDKTagDotUser.getTime());

                //链式视图最后一次显示的时间
                double lastTime = 0;

                if (dot_size == 0)
                {
                    // For example, time 8000 with mTagShowTime 0 gives a window from 8000 to 13000
                    // ms.
                    lastTime = time + (host.videoView.mTagShowTime == 0 ? 5 * 1000 : host.videoView.mTagShowTime);
                } else
                {
                    // The last anchor's time ends the window; for example, anchors at 2000, 4000
                    // and 9000 show the tag from 2000 to 9000 ms.
                    lastTime = Double.valueOf(host.videoView.mTags.get(i).getTagMsg().getDot().get(dot_size - 1).getTime());
                }

                //在显示时间段内显示标签，否则隐藏
                if (!(time > currentPosition) && !(lastTime < currentPosition))
                {
                    if (!videoSDKTagDotUser.isPopUpFlag())
                    {

                        videoSDKTagDotUser.setIsPopUpFlag(true);

                        // An auto_hidden value of 0 puts the tag in mShowChainLayout, and any
                        // other value puts it in mHideChainLayout; removal below makes the same
                        // choice.
                        if (auto_hidden == 0) host.videoView.mShowChainLayout.addView(currentTagView);
                        else
                            host.videoView.mHideChainLayout.addView(currentTagView);
                        // A show is reported once each time the tag enters its window.
                        host.videoView.mHttpUtils.reportTagShow(host.videoView.mTags.get(i).getTagMsg().get_id(), host.videoView.mTimestamp);

                        if (dot_size == 0)
                        {
                            // A tag with no anchors is positioned once on entry, while a tag with
                            // anchors is repositioned on every run below.
                            host.videoView.updateTagPos(currentTagView, videoSDKTagDotUser, showType);
                        }
                    }

                    //多锚点情况下更换角标,保证不再最后一
                    if (dot_size > 0)
                    {
                        VideoSDKTagMsg msg = host.videoView.mTags.get(i).getTagMsg();

                        for (int j = 0; j < dot_size; j++)
                        {

                            VideoSDKTagDotUser dotUser = msg.getDot().get(j);

                            // Moves the tag to the first anchor whose time is still ahead; for
                            // example, at 5000 ms with anchors 2000, 4000 and 9000 it uses 9000.
                            // At the last anchor's time or later, no update happens.
                            if (currentPosition < Double.valueOf(dotUser.getTime()))
                            {

                                host.videoView.updateTagPos(currentTagView, dotUser, showType);
                                break;
                            }
                        }
                    }
                } else
                {
                    if (videoSDKTagDotUser.isPopUpFlag())
                    {
                        videoSDKTagDotUser.setIsPopUpFlag(false);
                        // Removes the tag from the same layout that the add chose, based on
                        // auto_hidden.
                        if (auto_hidden == 0) host.videoView.mShowChainLayout.removeView(currentTagView);
                        else
                            host.videoView.mHideChainLayout.removeView(currentTagView);
                    }
                }
            }
        }
    }
}
