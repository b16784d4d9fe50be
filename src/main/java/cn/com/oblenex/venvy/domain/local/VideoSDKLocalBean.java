/*
 * Holds a numeric status together with one VideoSDKLocalMsg payload; status reads 0 and msg null
 * until their setters run.
 */
package cn.com.oblenex.venvy.domain.local;

import java.io.Serializable;

public class VideoSDKLocalBean implements Serializable {
    /**
     * Keeping this value fixed lets instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    private int status;
    private VideoSDKLocalMsg msg;

    public int getStatus() {
        return this.status;
    }

    public VideoSDKLocalMsg getMsg() {
        return this.msg;
    }

    public void setMsg(VideoSDKLocalMsg msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
