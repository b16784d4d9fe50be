package cn.com.oblenex.venvy.listener;

/**
 * Hears the chat input: the user is about to write, or sends a message.
 */
public interface ChainVisibilityListener {
    void onPrepareSend();

    void send(String message);
}
