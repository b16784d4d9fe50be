/*
 * A serializable bean of a description, a button's url and title, and a list of VideoSDKDgPic. The
 * getters and setters store and return each value exactly as given.
 */
package cn.com.oblenex.venvy.domain.dg;

import java.io.Serializable;
import java.util.List;

public class VideoSDKDgCard implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private String desc;
    private String btnUrl;
    private String btnTitle;
    /**
     * Held by reference, so changes the caller makes to the list it passed to setPics, or got from
     * getPics, show here.
     */
    private List<VideoSDKDgPic> pics;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public List<VideoSDKDgPic> getPics() {
        return pics;
    }

    public void setPics(List<VideoSDKDgPic> pics) {
        this.pics = pics;
    }
}
