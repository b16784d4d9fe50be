/*
 * Holds a numeric status and one VideoSDKParseMsg payload in the same shape as the other status
 * beans; status reads 0 and msg null until set.
 */
package cn.com.oblenex.venvy.domain.parse;

import java.io.Serializable;

public class VideoSDKParseBean implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private VideoSDKParseMsg msg;
    private int status;

    public int getStatus() {
        return this.status;
    }

    public VideoSDKParseMsg getMsg() {
        return this.msg;
    }

    public void setMsg(VideoSDKParseMsg msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
