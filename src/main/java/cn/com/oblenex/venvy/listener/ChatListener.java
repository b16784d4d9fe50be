package cn.com.oblenex.venvy.listener;

/**
 * Hears a click on a tag: the dg it opens, the tag, its type and its index.
 */
public interface ChatListener {
    void onTagClick(String dgId, String tagId, int type, int index);
}
