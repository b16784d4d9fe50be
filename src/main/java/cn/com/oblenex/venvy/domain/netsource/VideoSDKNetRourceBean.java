/*
 * Groups text fields for domian, duration, playUrl and videoId with a list of VideoSDKNetSourceUrl
 * entries, storing each as given. It does not implement Serializable, so Java serialization of an
 * instance fails.
 */
package cn.com.oblenex.venvy.domain.netsource;

import java.util.List;

public class VideoSDKNetRourceBean {
    private String domian;
    private String duration;
    private String playUrl;
    /**
     * setUrls stores the given list without copying it, so later changes to that list show up
     * here.
     */
    private List<VideoSDKNetSourceUrl> urls;
    private String videoId;

    public String getDomian() {
        return this.domian;
    }

    public void setDomian(String domian) {
        this.domian = domian;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public List<VideoSDKNetSourceUrl> getUrls() {
        return this.urls;
    }

    public void setUrls(List<VideoSDKNetSourceUrl> urls) {
        this.urls = urls;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
