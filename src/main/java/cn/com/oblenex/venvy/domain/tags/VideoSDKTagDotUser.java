/*
 * A serializable bean for one tag dot. It holds eight Strings (time, x, y, an id, duration, width,
 * height and a title) and one boolean flag. Plain accessors set and read them with no parsing or
 * range checks.
 */
package cn.com.oblenex.venvy.domain.tags;

import java.io.Serializable;

public class VideoSDKTagDotUser implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private String time;
    /**
     * Position values are Strings, so a caller must parse them before doing any arithmetic.
     */
    private String x;
    private String y;
    private String _id;
    private String duration;
    private String width;
    private String height;
    private String showTitle;
    /**
     * A boolean field defaults to false until setIsPopUpFlag is called. Its getter is named
     * isPopUpFlag() and its setter setIsPopUpFlag(boolean).
     */
    private boolean isPopUpFlag;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isPopUpFlag() {
        return isPopUpFlag;
    }

    public void setIsPopUpFlag(boolean isPopUpFlag) {
        this.isPopUpFlag = isPopUpFlag;
    }
}
