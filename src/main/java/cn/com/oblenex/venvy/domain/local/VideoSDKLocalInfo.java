/*
 * Pairs a hidden value with a url, both stored as text exactly as set with no parsing or checks;
 * this is the type of VideoSDKLocalMsg's localInfo.
 */
package cn.com.oblenex.venvy.domain.local;

import java.io.Serializable;

public class VideoSDKLocalInfo implements Serializable {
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
