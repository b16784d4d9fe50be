/*
 * Holds one entry of VideoSDKMsgNew's source list as five text fields, stored without checks.
 */
package cn.com.oblenex.venvy.domain.news;

import java.io.Serializable;

public class VideoSDKSourceNew implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    /**
     * _id is exposed through getId/setId, so its bean property is id rather than the field name.
     */
    private String _id;
    /**
     * length and offset are text, so any numeric use needs the caller to parse them.
     */
    private String length;
    private String link;
    private String offset;
    private String site;

    public String getId() {
        return this._id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getSite() {
        return this.site;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getOffset() {
        return this.offset;
    }

    public String getLength() {
        return this.length;
    }

    public String getLink() {
        return this.link;
    }
}
