/*
 * Carries the payload nested in VideoSDKLocalBean: text fields, three string lists and one
 * VideoSDKLocalInfo, all set and read through plain accessors. Nothing is validated or converted,
 * so every field stays null until set.
 */
package cn.com.oblenex.venvy.domain.local;

import java.io.Serializable;
import java.util.List;

public class VideoSDKLocalMsg implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private String __v;
    private String _id;
    private String created;
    /**
     * The list setters store the caller's list itself and the getters hand that same list back, so
     * edits made through either side change what this object holds.
     */
    private List<String> dg;
    private String local;
    /**
     * Stays null until setLocalInfo runs, so reading its url without a null check can throw
     * NullPointerException.
     */
    private VideoSDKLocalInfo localInfo;
    private String modified;
    private List<String> source;
    private List<String> tag;
    private String title;

    /**
     * The accessor names keep the leading underscores of _id and __v, so the bean property names
     * match these field names.
     */
    public String get_id() {
        return this._id;
    }

    public List<String> getDg() {
        return this.dg;
    }

    public List<String> getSource() {
        return this.source;
    }

    public List<String> getTag() {
        return this.tag;
    }

    public String get__v() {
        return this.__v;
    }

    public String getCreated() {
        return this.created;
    }

    public String getLocal() {
        return this.local;
    }

    public String getModified() {
        return this.modified;
    }

    public String getTitle() {
        return this.title;
    }

    public VideoSDKLocalInfo getLocalInfo() {
        return this.localInfo;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDg(List<String> dg) {
        this.dg = dg;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setLocalInfo(VideoSDKLocalInfo localInfo) {
        this.localInfo = localInfo;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setSource(List<String> source) {
        this.source = source;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
