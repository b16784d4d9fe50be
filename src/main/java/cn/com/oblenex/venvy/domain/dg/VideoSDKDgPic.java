/*
 * Serializable picture entry holding a URL and an id, where the field _id is exposed through getId
 * and setId.
 */
package cn.com.oblenex.venvy.domain.dg;

import java.io.Serializable;

public class VideoSDKDgPic implements Serializable{
    private static final long serialVersionUID = -7060210544600464481L;
    private String url;
    private String _id;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return _id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String _id) {
        this._id = _id;
    }
}
