/*
 * Carries a danmaku response as a string status plus a VideoSDKChatMsg payload in mutable fields,
 * with plain getters and setters and no validation, so unset fields stay null.
 */
package cn.com.oblenex.venvy.domain.chat;

/**
 * 视频SDK弹幕
 */

public class VideoSDKChatBean {

    private String status;
    private VideoSDKChatMsg msg;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public VideoSDKChatMsg getMsg() {
        return msg;
    }

    public void setMsg(VideoSDKChatMsg msg) {
        this.msg = msg;
    }
}
