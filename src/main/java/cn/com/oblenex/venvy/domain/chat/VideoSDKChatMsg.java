/*
 * Holds one page of results as a serializable bean. Four String fields carry the paging and timing
 * values, and a list holds VideoSDKChatData entries. The plain accessors store and return each
 * value as given, with no checks.
 */
package cn.com.oblenex.venvy.domain.chat;

import java.io.Serializable;
import java.util.List;

/**
 * 弹幕列表的一页
 */
public class VideoSDKChatMsg implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    /**
     * The paging values stay Strings, so nothing here checks that they are numeric.
     */
    private String pn;
    private String ps;
    private String total;
    private String time;
    /**
     * Null until setData runs; setData keeps the caller's list itself and getData returns that
     * same list.
     */
    private List<VideoSDKChatData> data;

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<VideoSDKChatData> getData() {
        return data;
    }

    public void setData(List<VideoSDKChatData> data) {
        this.data = data;
    }
}
