/*
 * Dispatches messages on the handler's thread into the video view, chosen by the message's what
 * code. Code 100 carries a server JSON string whose status decides between passing the parsed bean
 * on and requesting again. Codes 200, 300, 400 and 600 carry beans that are already built, 500
 * carries chat JSON to parse, and 501 reports an open failure with zero codes. Each branch except
 * 501 catches its own exceptions, so a bad payload, a wrong object type or a failure inside a
 * video view callback is swallowed and later messages still run.
 */
package cn.com.oblenex.venvy.player;

import android.os.Handler;
import android.os.Message;

import cn.com.oblenex.venvy.domain.chat.VideoSDKChatBean;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgBean;
import cn.com.oblenex.venvy.domain.netsource.VideoSDKNetRourceBean;
import cn.com.oblenex.venvy.domain.news.VideoSDKNewBean;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.domain.tags.VideoSDKTagBean;
import cn.com.oblenex.venvy.m.ResponseParser;

final class PlayerMessageHandler extends Handler
{
    final VideoView videoView;

    PlayerMessageHandler(VideoView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Status 0 passes the bean on; statuses 103, 104 and 500 send the saved URI to the
            // server again.
            case 100://服务器返回数据
                try
                {
                    // A null or malformed payload throws inside the try and skips all status
                    // handling.
                    VideoSDKNewBean newbean = ResponseParser.parseNewBean((String) msg.obj);
                    int status = newbean.getStatus();
                    if (status == 0)
                    {
                        videoView.onPostHttp(newbean);
                    } else if (status == 103)
                    {
                        // mAgainHttpNum is shared by all three retry statuses and is not reset
                        // here. Starting from 0, counts 0, 1 and 2 pass, so at most three retries
                        // are made in total.
                        if (videoView.mAgainHttpNum <= 2)
                        {
                            videoView.mAgainHttpNum++;
                            // Clears mTimestamp before requesting again; this field is also passed
                            // with link-click and tag-show reports, so those calls see the new
                            // value.
                            videoView.mTimestamp = false;
                            // With no saved URI, the retry count is still used up but nothing is
                            // sent.
                            if (videoView.mSaveUri != null)
                            {
                                videoView.onTellServerJsonHttp(videoView.mSaveUri.toString(), videoView.mUrlPlatform);
                            }
                        }
                    } else if (status == 104)
                    {
                        if (videoView.mAgainHttpNum <= 2)
                        {
                            videoView.mAgainHttpNum++;
                            if (videoView.mSaveUri != null)
                            {
                                videoView.onTellServerJsonHttp(videoView.mSaveUri.toString(), videoView.mUrlPlatform);
                            }
                        }
                    } else if (status == 500)
                    {
                        if (videoView.mAgainHttpNum <= 2)
                        {
                            videoView.mAgainHttpNum++;
                            if (videoView.mSaveUri != null)
                            {
                                // This second check runs after the increment, so status 500
                                // retries only when the count was 0 or 1 before; a count of 2
                                // becomes 3 and nothing is sent.
                                if (videoView.mAgainHttpNum <= 2)
                                {
                                    videoView.onTellServerJsonHttp(videoView.mSaveUri.toString(), videoView.mUrlPlatform);
                                }
                            }
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 200://获取标签数据
                try
                {
                    // A payload of another type throws ClassCastException, which is caught and
                    // printed.
                    VideoSDKTagBean bean = (VideoSDKTagBean) msg.obj;
                    videoView.onGetTagHttp(bean);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 300://获取解析数据
                try
                {
                    VideoSDKParseBean parseBean = (VideoSDKParseBean) msg.obj;
                    videoView.onGetParse(parseBean);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            // Exceptions in this case and in case 600 are swallowed without being printed.
            case 400:
                try
                {
                    VideoSDKDgBean dgBean = (VideoSDKDgBean) msg.obj;
                    videoView.onGetDgHttp(dgBean);
                } catch (Exception e)
                {

                }
                break;
            case 500:
                try
                {
                    String data = (String) msg.obj;
                    VideoSDKChatBean chatBean = ResponseParser.parseChatBean(data);
                    videoView.onYunPaoHttp(chatBean);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 600:
                try
                {
                    VideoSDKNetRourceBean rourceBean = (VideoSDKNetRourceBean) msg.obj;
                    videoView.onJsonParseHttp(rourceBean);
                } catch (Exception e)
                {
                }
                break;
            case 501:
                // Reports 0 and 0 as the codes, unlike ErrorListener, which passes the player's
                // own codes.
                if (videoView.mOnJjErrorListener != null)
                {
                    videoView.mOnJjErrorListener.onJjOpenFailed(0, 0);
                }
                break;
        }
    }
}
