package cn.com.oblenex.venvy.web;

import android.webkit.WebView;

/**
 * Loads a link of the dg dialog in place of the dialog's own WebView, so the host can report it or
 * open it elsewhere.
 */
public interface UrlLoader {

    void load(String url, WebView webView);
}
