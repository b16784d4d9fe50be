/*
 * A serializable type with no fields besides its serialVersionUID.
 */
package cn.com.oblenex.venvy.domain.chat.send;

import java.io.Serializable;

/**
 * 发送弹幕的返回内容
 */
public class VideoSDKChatSendMsg implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
}
