/*
 * A serializable bean of a url, an id and a type, all Strings.
 */
package cn.com.oblenex.venvy.domain.tags;

import java.io.Serializable;

public class VideoSDKTagCardPic implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private String url;
    /**
     * Its accessors keep the underscore, get_id and set_id, unlike getId in the dg classes.
     */
    private String _id;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
