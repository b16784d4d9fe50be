/*
 * Plain serializable holder for one chat message's fields, mostly strings, with a pop-up flag and
 * a drawable id; getters and setters store and return values as given, with no checks.
 */
package cn.com.oblenex.venvy.domain.chat;

import java.io.Serializable;

/**
 * 弹幕的一条消息
 */
public class VideoSDKChatData implements Serializable {
    /**
     * A fixed UID lets serialized messages still be read after compatible changes to the class;
     * changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    private String time;
    private String title;
    private String v;
    private String _id;
    private String __v;
    private String modified;
    private String created;
    private String hidden;
    /**
     * False until set.
     */
    private boolean popUpFlag;
    /**
     * Android drawable resource id, 0 until set; ChatAdapter passes it to setImageResource for the
     * row's icon.
     */
    private int drawableRes;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public boolean isPopUpFlag() {
        return popUpFlag;
    }

    public void setPopUpFlag(boolean popUpFlag) {
        this.popUpFlag = popUpFlag;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
