/*
 * A serializable bean of four Strings: name, url, an id and click. Plain accessors read and write
 * them.
 */
package cn.com.oblenex.venvy.domain.dg;

import java.io.Serializable;

public class VideoSDKDgLink implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private String name;
    private String url;
    /**
     * The field keeps its underscore but its accessors are getId and setId, unlike the
     * get_id/set_id pair in the tags classes.
     */
    private String _id;
    private String click;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }
}
