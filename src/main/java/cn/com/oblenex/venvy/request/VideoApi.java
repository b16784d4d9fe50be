/*
 * Client for the video service's video, tag, dg, bubble and tracking endpoints. Most methods put
 * the request fields into a LinkedHashMap, join them with RequestUtil.joinParams and sign the
 * joined string with MD5Util.vvcommontokenencryption using mAppKey and mPageName. They then pass a
 * RequestParams holding the token, timestamp, fields and URL to a VideoGetTask or VideoPostTask,
 * which runs off the calling thread and hands non-empty responses to a per-endpoint callback built
 * with this instance. fetchUrl skips signing, and getBeijingTime blocks its caller.
 */
package cn.com.oblenex.venvy.request;

import android.net.Uri;
import android.os.Handler;
import android.util.Base64;

import cn.com.oblenex.venvy.task.BaseAsyncTask;
import cn.com.oblenex.venvy.util.CommonUtil;
import cn.com.oblenex.venvy.util.MD5Util;
import cn.com.oblenex.venvy.util.RequestUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public final class VideoApi {

    public String mAppKey;

    public String appSecret;

    public String mPageName;

    public VideoApi(String appKey, String secret, String postName) {
        this.mAppKey = appKey;
        this.appSecret = secret;
        this.mPageName = postName;
    }

    /**
     * videoUrl must be non-null, since getBytes runs on it before any check; local is sent as its
     * decimal string.
     */
    public final void postVideo(String videoUrl, int local, final Handler handler, boolean systemOrBeijingTime) {
        // The same utctime string is both a signed field and the start of ts, so the token and the
        // timestamp describe one moment; ts then appends a nonce.
        String utctime = RequestUtil.getUtcTime(systemOrBeijingTime);
        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        // NO_WRAP keeps the encoded URL on one line, so no line break enters the form value or the
        // signed string; getBytes uses the platform default charset.
        videoUrl = Base64.encodeToString(videoUrl.getBytes(), Base64.NO_WRAP);
        // Keys are put in alphabetical order here and in every signed method below, and
        // LinkedHashMap keeps insertion order, so the order of the puts decides the order
        // joinParams sees.
        requestParams.put("local", String.valueOf(local));
        requestParams.put("url", videoUrl);
        requestParams.put("utctime", utctime);
        // the token signs the joined request parameters
        String authKey = RequestUtil.joinParams(requestParams);
        String token = MD5Util.vvcommontokenencryption(mAppKey, authKey, mPageName);
        String ts = utctime + CommonUtil.getNonce();
        VideoPostTask postTask = new VideoPostTask();
        postTask.setCallback(new PostVideoCallback(this, handler));
        RequestParams params = new RequestParams();
        params.mAppKey = appSecret;
        params.timestamp = ts;
        params.formParams = requestParams;
        params.token = token;
        params.url = "http://api-server.example/api/videos";
        postTask.start(VideoPostTask.EXECUTOR, new RequestParams[]{params});
    }

    /**
     * Signs the same fields as postVideo minus local, but sends a GET. VideoGetTask never sends
     * formParams, so the values reach the server only through the query string, while the map only
     * feeds the token.
     */
    public final void parseVideoUrl(String videoUrl, final Handler handler, boolean systemOrBeijingTime) {
        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        videoUrl = Base64.encodeToString(videoUrl.getBytes(), Base64.NO_WRAP);
        String utctime = RequestUtil.getUtcTime(systemOrBeijingTime);
        String ts = utctime + CommonUtil.getNonce();
        requestParams.put("url", videoUrl);
        requestParams.put("utctime", utctime);
        String authKey = RequestUtil.joinParams(requestParams);
        String token = MD5Util.vvcommontokenencryption(mAppKey, authKey, mPageName);
        VideoGetTask getTask = new VideoGetTask();
        getTask.setCallback(new ParseVideoCallback(this, handler));
        RequestParams params = new RequestParams();
        params.mAppKey = appSecret;
        params.timestamp = ts;
        params.formParams = requestParams;
        params.token = token;
        // The Base64 value is signed as it is but passes through Uri.encode for the query, because
        // Base64 can contain '+', '/' and '='. For example, "a+b=" goes out as "a%2Bb%3D".
        params.url = "http://api-server.example/api/videos/parse?url=" + Uri.encode(videoUrl) + "&utctime=" + utctime;
        getTask.start(VideoGetTask.EXECUTOR, new RequestParams[]{params});
    }

    /**
     * 得到标签
     *
     * @param v 视频的vid
     */
    public final void getTags(String v, final Handler handler, boolean systemOrBeijingTime) {
        // The query string carries exactly the two signed fields, utctime and v.
        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        String utctime = RequestUtil.getUtcTime(systemOrBeijingTime);
        String ts = utctime + CommonUtil.getNonce();
        requestParams.put("utctime", utctime);
        requestParams.put("v", v);
        String authKey = RequestUtil.joinParams(requestParams);
        String token = MD5Util.vvcommontokenencryption(mAppKey, authKey, mPageName);
        VideoGetTask getTask = new VideoGetTask();
        getTask.setCallback(new TagsCallback(this, handler));
        RequestParams params = new RequestParams();
        params.mAppKey = appSecret;
        params.timestamp = ts;
        params.formParams = requestParams;
        params.token = token;
        params.url = "http://api-server.example/api/tags?v=" + v + "&utctime=" + utctime;
        getTask.start(VideoGetTask.EXECUTOR, new RequestParams[]{params});
    }

    /**
     * dgID travels in the URL path rather than the query, yet it is still signed under that key
     * together with utctime.
     */
    public final void getDgs(String pid, final Handler handler, boolean systemOrBeijingTime) {
        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        requestParams.put("dgID", pid);
        String utctime = RequestUtil.getUtcTime(systemOrBeijingTime);
        String ts = utctime + CommonUtil.getNonce();
        requestParams.put("utctime", utctime);
        String authKey = RequestUtil.joinParams(requestParams);
        String token = MD5Util.vvcommontokenencryption(mAppKey, authKey, mPageName);
        VideoGetTask getTask = new VideoGetTask();
        getTask.setCallback(new DgsCallback(this, handler));
        RequestParams params = new RequestParams();
        params.mAppKey = appSecret;
        params.timestamp = ts;
        params.formParams = requestParams;
        params.token = token;
        params.url = "http://api-server.example/api/dgs/" + pid + "?utctime=" + utctime;
        getTask.start(BaseAsyncTask.EXECUTOR, new RequestParams[]{params});
    }

    public final void getBubbles(String v, final Handler handler, boolean systemOrBeijingTime) {
        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        // pn is fixed at 0 in both the signed map and the URL. ps and time appear only in the URL,
        // with ps at Integer.MAX_VALUE, so they are not part of the token.
        requestParams.put("pn", String.valueOf(0));
        String utctime = RequestUtil.getUtcTime(systemOrBeijingTime);
        String ts = utctime + CommonUtil.getNonce();
        requestParams.put("utctime", utctime);
        requestParams.put("v", v);
        String authKey = RequestUtil.joinParams(requestParams);
        String token = MD5Util.vvcommontokenencryption(mAppKey, authKey, mPageName);
        VideoGetTask getTask = new VideoGetTask();
        getTask.setCallback(new BubblesCallback(this, handler));
        RequestParams params = new RequestParams();
        params.mAppKey = appSecret;
        params.timestamp = ts;
        params.formParams = requestParams;
        params.token = token;
        params.url = "http://api-server.example/api/bubbles/v2/?pn=0&ps=2147483647&time=0&v=" + v + "&utctime=" + utctime;
        getTask.start(VideoGetTask.EXECUTOR, new RequestParams[]{params});
    }

    /**
     * No Handler reaches this method's callback; time and title are posted as given.
     */
    public final void postBubble(String v, String title, String time, boolean systemOrBeijingTime) {
        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        String utctime = RequestUtil.getUtcTime(systemOrBeijingTime);
        String ts = utctime + CommonUtil.getNonce();
        requestParams.put("time", time);
        requestParams.put("title", title);
        requestParams.put("utctime", utctime);
        requestParams.put("v", v);
        String authKey = RequestUtil.joinParams(requestParams);
        String token = MD5Util.vvcommontokenencryption(mAppKey, authKey, mPageName);
        VideoPostTask postTask = new VideoPostTask();
        postTask.setCallback(new PostBubbleCallback(this));
        RequestParams params = new RequestParams();
        params.mAppKey = appSecret;
        params.timestamp = ts;
        params.formParams = requestParams;
        params.token = token;
        params.url = "http://api-server.example/api/bubbles";
        postTask.start(VideoPostTask.EXECUTOR, new RequestParams[]{params});
    }

    /**
     * Only url is set on the RequestParams, so this request carries no token and no signed fields.
     */
    public final void fetchUrl(String url, final Handler handler) {
        VideoGetTask getTask = new VideoGetTask();
        getTask.setCallback(new FetchUrlCallback(this, handler));
        RequestParams params = new RequestParams();
        params.url = url;
        getTask.start(VideoGetTask.EXECUTOR, new RequestParams[]{params});
    }

    /**
     * reportVideoView and the three methods after it post signed form fields and pass no Handler,
     * so their results go only to their own callbacks.
     */
    public final void reportVideoView(String vid, boolean systemOrBeijingTime) {
        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        String utctime = RequestUtil.getUtcTime(systemOrBeijingTime);
        String ts = utctime + CommonUtil.getNonce();
        requestParams.put("utctime", utctime);
        requestParams.put("video", vid);
        String authKey = RequestUtil.joinParams(requestParams);
        String token = MD5Util.vvcommontokenencryption(mAppKey, authKey, mPageName);
        VideoPostTask postTask = new VideoPostTask();
        postTask.setCallback(new ViewVideoTrackCallback(this));
        RequestParams params = new RequestParams();
        params.mAppKey = appSecret;
        params.timestamp = ts;
        params.formParams = requestParams;
        params.token = token;
        params.url = "http://api-server.example/api/tracks/viewVideo";
        postTask.start(VideoPostTask.EXECUTOR, new RequestParams[]{params});
    }

    /**
     * reportTagShow and reportTagClick differ only in callback and path; both sign tag and
     * utctime.
     */
    public final void reportTagShow(String tag, boolean systemOrBeijingTime) {
        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        String utctime = RequestUtil.getUtcTime(systemOrBeijingTime);
        String ts = utctime + CommonUtil.getNonce();
        requestParams.put("tag", tag);
        requestParams.put("utctime", utctime);
        String authKey = RequestUtil.joinParams(requestParams);
        String token = MD5Util.vvcommontokenencryption(mAppKey, authKey, mPageName);
        VideoPostTask postTask = new VideoPostTask();
        postTask.setCallback(new ShowTagTrackCallback(this));
        RequestParams params = new RequestParams();
        params.mAppKey = appSecret;
        params.timestamp = ts;
        params.formParams = requestParams;
        params.token = token;
        params.url = "http://api-server.example/api/tracks/showTag";
        postTask.start(VideoPostTask.EXECUTOR, new RequestParams[]{params});
    }

    public final void reportTagClick(String tag, boolean systemOrBeijingTime) {
        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        String utctime = RequestUtil.getUtcTime(systemOrBeijingTime);
        String ts = utctime + CommonUtil.getNonce();
        requestParams.put("tag", tag);
        requestParams.put("utctime", utctime);
        String authKey = RequestUtil.joinParams(requestParams);
        String token = MD5Util.vvcommontokenencryption(mAppKey, authKey, mPageName);
        VideoPostTask postTask = new VideoPostTask();
        postTask.setCallback(new ClickTagTrackCallback(this));
        RequestParams params = new RequestParams();
        params.mAppKey = appSecret;
        params.timestamp = ts;
        params.formParams = requestParams;
        params.token = token;
        params.url = "http://api-server.example/api/tracks/clickTag";
        postTask.start(VideoPostTask.EXECUTOR, new RequestParams[]{params});
    }

    /**
     * Fields are link, utctime and video; link is signed and posted as given, with no encoding or
     * null check here.
     */
    public final void reportLinkClick(String vid, String link, boolean systemOrBeijingTime) {
        Map<String, String> requestParams = new LinkedHashMap<String, String>();
        String utctime = RequestUtil.getUtcTime(systemOrBeijingTime);
        String ts = utctime + CommonUtil.getNonce();
        requestParams.put("link", link);
        requestParams.put("utctime", utctime);
        requestParams.put("video", vid);
        String authKey = RequestUtil.joinParams(requestParams);
        String token = MD5Util.vvcommontokenencryption(mAppKey, authKey, mPageName);
        VideoPostTask postTask = new VideoPostTask();
        postTask.setCallback(new ClickLinkTrackCallback(this));
        RequestParams params = new RequestParams();
        params.mAppKey = appSecret;
        params.timestamp = ts;
        params.formParams = requestParams;
        params.token = token;
        params.url = "http://api-server.example/api/tracks/clickLink";
        postTask.start(VideoPostTask.EXECUTOR, new RequestParams[]{params});
    }

    /**
     * Starts a BeijingTimeTask and waits on get(), so the calling thread blocks until the task
     * finishes. On interrupt or execution failure it logs the error and returns an empty string.
     */
    public static String getBeijingTime() {
        try {
            BeijingTimeTask task = new BeijingTimeTask();
            return (String) task.load("http://www.bjtime.cn").get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Setting the flag again lets code above this call still see the interrupt that get()
            // consumed.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return "";
    }
}
