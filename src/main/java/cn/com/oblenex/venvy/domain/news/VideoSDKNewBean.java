/*
 * Holds a numeric status and one VideoSDKMsgNew payload, the same shape as VideoSDKLocalBean;
 * status reads 0 and msg null until their setters run.
 */
package cn.com.oblenex.venvy.domain.news;

import java.io.Serializable;

public class VideoSDKNewBean implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private VideoSDKMsgNew msg;
    private int status;

    public int getStatus() {
        return this.status;
    }

    public VideoSDKMsgNew getMsg() {
        return this.msg;
    }

    public void setMsg(VideoSDKMsgNew msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
