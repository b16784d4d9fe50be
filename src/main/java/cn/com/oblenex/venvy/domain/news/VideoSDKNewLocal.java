/*
 * Pairs a hidden value with a url, both kept as text exactly as set; it mirrors VideoSDKLocalInfo
 * and is the type of VideoSDKMsgNew's localInfo.
 */
package cn.com.oblenex.venvy.domain.news;

import java.io.Serializable;

public class VideoSDKNewLocal implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private String hidden;
    private String url;

    public String getHidden() {
        return this.hidden;
    }

    public String getUrl() {
        return this.url;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
