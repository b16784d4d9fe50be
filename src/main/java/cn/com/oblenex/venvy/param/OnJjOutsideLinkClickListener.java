package cn.com.oblenex.venvy.param;

/**
 * Hears a dg link that leaves the player for the host app, as an http or https url.
 */
public interface OnJjOutsideLinkClickListener {
    void onJjOutsideLinkClick(String url);
}
