/*
 * Serializable holder for an int status and a VideoSDKDgMsg payload; the shown VideoSDKDgMsg
 * implements Serializable too, and status reads as 0 until set.
 */
package cn.com.oblenex.venvy.domain.dg;

import java.io.Serializable;

public class VideoSDKDgBean implements Serializable{
    /**
     * The same serialVersionUID value appears in each dg class shown; it only needs to stay fixed
     * per class for stored forms to keep loading.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    private int status;
    private VideoSDKDgMsg msg;

    public int getStatus() {
        return status;
    }

    public VideoSDKDgMsg getMsg() {
        return msg;
    }

    public void setMsg(VideoSDKDgMsg msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
