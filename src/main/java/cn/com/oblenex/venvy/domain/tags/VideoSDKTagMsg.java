/*
 * Serializable holder for one entry of VideoSDKTagBean.msg, tying its text and state fields to
 * nested app, dg, dot-user and card-picture objects. It has only getters and setters: nothing
 * parses the String dates or flags, and unset references stay null. Readers must therefore
 * null-check the values from getApp, getDg, getDot_user, getCardPic and getDot before using them.
 */
package cn.com.oblenex.venvy.domain.tags;

import java.io.Serializable;
import java.util.List;

public class VideoSDKTagMsg implements Serializable {

    private static final long serialVersionUID = -7060210544600464481L;
    private String title;
    private String v;
    private String user;
    /**
     * hidden is kept as a String and is independent of auto_hidden below; setting one never
     * changes the other.
     */
    private String hidden;
    private String _id;
    /**
     * dot holds a list of VideoSDKTagDotUser while dot_user holds a single one of the same type;
     * the two are stored separately and nothing keeps them in step.
     */
    private List<VideoSDKTagDotUser> dot;
    private String __v;
    private String cat;
    private String color;
    /**
     * created and modified stay raw Strings; no date parsing or ordering check happens here.
     */
    private String created;
    private String isPassed;
    private String modified;

    public int getAuto_hidden() {
        return auto_hidden;
    }

    public void setAuto_hidden(int auto_hidden) {
        this.auto_hidden = auto_hidden;
    }


    /**
     * auto_hidden is a primitive int, so it reads 0 when never set, unlike the String fields,
     * which read null.
     */
    private int auto_hidden;
    private VideoSDKTagApp app;
    private VideoSDKTagDg dg;
    private VideoSDKTagDotUser dot_user;


    private String size;

    public String getV() {
        return v;
    }

    public String getSize() {
        return size;
    }

    public String getUser() {
        return user;
    }


    public String getHidden() {
        return hidden;
    }

    public String get_id() {
        return _id;
    }

    public List<VideoSDKTagDotUser> getDot() {
        return dot;
    }

    public String get__v() {
        return __v;
    }

    public String getCat() {
        return cat;
    }

    public String getColor() {
        return color;
    }

    public String getCreated() {
        return created;
    }

    public String getIsPassed() {
        return isPassed;
    }

    public String getModified() {
        return modified;
    }

    public String getTitle() {
        return title;
    }

    public VideoSDKTagApp getApp() {
        return app;
    }

    public VideoSDKTagDg getDg() {
        return dg;
    }

    public VideoSDKTagDotUser getDot_user() {
        return dot_user;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public void setApp(VideoSDKTagApp app) {
        this.app = app;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDg(VideoSDKTagDg dg) {
        this.dg = dg;
    }

    public void setDot(List<VideoSDKTagDotUser> dot) {
        this.dot = dot;
    }

    public void setDot_user(VideoSDKTagDotUser dot_user) {
        this.dot_user = dot_user;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public void setIsPassed(String isPassed) {
        this.isPassed = isPassed;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }


    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setV(String v) {
        this.v = v;
    }

    public VideoSDKTagCardPic getCardPic() {
        return cardPic;
    }

    public void setCardPic(VideoSDKTagCardPic cardPic) {
        this.cardPic = cardPic;
    }

    /**
     * cardPic and cardIndex are set independently; nothing checks that one is present when the
     * other is.
     */
    private VideoSDKTagCardPic cardPic;

    public String getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(String cardIndex) {
        this.cardIndex = cardIndex;
    }


    private String cardIndex;
}
