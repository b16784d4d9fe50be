/*
 * Handles a URL load from the web view of a dg bean. It first reports a click on the bean's first
 * link when a video id is set. Then it hands tomyapp or tomyapps URLs to the outside-link
 * listener, rewritten as http or https, or else loads the URL in the web view.
 */
package cn.com.oblenex.venvy.player;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.oblenex.venvy.domain.dg.VideoSDKDgBean;
import cn.com.oblenex.venvy.domain.dg.VideoSDKDgLink;
import cn.com.oblenex.venvy.web.UrlLoader;

import java.util.List;
import java.util.Locale;

final class DgSelectListener implements UrlLoader
{
    final VideoView videoView;
    private final VideoSDKDgBean dgBean;

    DgSelectListener(VideoView videoView, VideoSDKDgBean dgBean)
    {
        this.videoView = videoView;
        this.dgBean = dgBean;
    }

    @Override
    public final void load(String url, WebView view)
    {
        List<VideoSDKDgLink> link = dgBean.getMsg().getLink();
        if (link != null && link.size() > 0)
        {
            if (!TextUtils.isEmpty(videoView.mVideoId))
            {
                String linkId = link.get(0).getId();
                videoView.mHttpUtils.reportLinkClick(videoView.mVideoId, linkId, videoView.mTimestamp);
            }
        }

        Uri url_uri = Uri.parse(url);
        // The scheme is lower-cased so that an upper-case TOMYAPP matches too. A URL without a
        // scheme gives null and falls through to loadUrl.
        String scheme = url_uri.getScheme() == null ? null : url_uri.getScheme().toLowerCase(Locale.getDefault());
        // With no listener set, even tomyapp URLs are loaded in the web view as they are.
        if (videoView.mOutsideLinkClickListener != null && !TextUtils.isEmpty(scheme) && (scheme.equals("tomyapp") || scheme.equals("tomyapps")))
        {
            if (scheme.equals("tomyapp"))
            {
                videoView.mOutsideLinkClickListener.onJjOutsideLinkClick("http:" + url_uri.getEncodedSchemeSpecificPart());
                return;
            }
            videoView.mOutsideLinkClickListener.onJjOutsideLinkClick("https:" + url_uri.getEncodedSchemeSpecificPart());
            return;
        }
        view.loadUrl(url);
    }
}
