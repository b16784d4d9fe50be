/*
 * Carries the payload nested in VideoSDKNewBean: text fields, three string lists, a
 * VideoSDKNewLocal and an ArrayList of VideoSDKSourceNew entries. It only stores and returns what
 * is set and validates nothing, so every reference field is null until assigned. Lists are kept by
 * reference, so changes made through a getter's result alter this object.
 */
package cn.com.oblenex.venvy.domain.news;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoSDKMsgNew implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private List<String> cat;
    private String cover;
    /**
     * created and createAt are separate fields, and setting one leaves the other untouched.
     */
    private String created;
    private String createAt;
    private List<String> dg;
    /**
     * _id and _v are exposed through getId/setId and getV/setV, so the bean properties are named
     * id and v while the fields keep their underscores; a mapper that works from fields and one
     * that works from accessors see different names.
     */
    private String _id;
    private String interacts;
    private VideoSDKNewLocal localInfo;
    private String modified;
    /**
     * Declared as ArrayList rather than List, so setSource accepts only an ArrayList and a caller
     * holding another List must copy it first.
     */
    private ArrayList<VideoSDKSourceNew> source;
    private List<String> tag;
    private String title;
    private String _v;
    private String views;

    public List<String> getCat() {
        return this.cat;
    }

    public String getCover() {
        return this.cover;
    }

    public List<String> getDg() {
        return this.dg;
    }

    public List<String> getTag() {
        return this.tag;
    }

    public ArrayList<VideoSDKSourceNew> getSource() {
        return this.source;
    }

    public String getCreateAt() {
        return this.createAt;
    }

    public String getV() {
        return this._v;
    }

    public String getCreated() {
        return this.created;
    }

    public String getId() {
        return this._id;
    }

    public String getInteracts() {
        return this.interacts;
    }

    public String getModified() {
        return this.modified;
    }

    public String getTitle() {
        return this.title;
    }

    public String getViews() {
        return this.views;
    }

    public void setId(String id) {
        this._id = id;
    }

    public void setV(String v) {
        this._v = v;
    }

    public void setCat(List<String> cat) {
        this.cat = cat;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDg(List<String> dg) {
        this.dg = dg;
    }

    public void setInteracts(String interacts) {
        this.interacts = interacts;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setSource(ArrayList<VideoSDKSourceNew> source) {
        this.source = source;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public VideoSDKNewLocal getLocalInfo() {
        return this.localInfo;
    }

    public void setLocalInfo(VideoSDKNewLocal localInfo) {
        this.localInfo = localInfo;
    }
}
