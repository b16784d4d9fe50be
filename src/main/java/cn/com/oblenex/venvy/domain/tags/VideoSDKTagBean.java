/*
 * Top-level tag result: an int status and a list of VideoSDKTagMsg entries, held without checks.
 * status reads 0 and msg reads null until set.
 */
package cn.com.oblenex.venvy.domain.tags;

import java.io.Serializable;
import java.util.List;

public class VideoSDKTagBean implements Serializable {

    private static final long serialVersionUID = -7060210544600464481L;
    private int status;

    public int getStatus() {
        return status;
    }

    private List<VideoSDKTagMsg> msg;

    public List<VideoSDKTagMsg> getMsg() {
        return msg;

    }

    public void setMsg(List<VideoSDKTagMsg> msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
