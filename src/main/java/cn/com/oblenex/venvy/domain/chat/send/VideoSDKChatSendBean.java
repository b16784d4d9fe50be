/*
 * Pairs an int status with a VideoSDKChatSendMsg payload in mutable fields; unlike the string
 * status of VideoSDKChatBean, this status reads as 0 until set.
 */
package cn.com.oblenex.venvy.domain.chat.send;

public class VideoSDKChatSendBean {

    private int status;
    private VideoSDKChatSendMsg msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public VideoSDKChatSendMsg getMsg() {
        return msg;
    }

    public void setMsg(VideoSDKChatSendMsg msg) {
        this.msg = msg;
    }
}
