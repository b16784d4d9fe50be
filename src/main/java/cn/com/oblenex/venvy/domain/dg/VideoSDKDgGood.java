/*
 * Serializable holder for one goods entry: a price and a status, both kept as strings, plus an
 * origin URL and a parsed URL, each set and read on its own with nothing linking them.
 */
package cn.com.oblenex.venvy.domain.dg;

import java.io.Serializable;

public class VideoSDKDgGood implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;

    /**
     * Held as text, so no number format or currency is checked here and any parsing is left to
     * whoever reads it.
     */
    private String price;
    private String originUrl;
    private String parsedUrl;
    private String status;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getParsedUrl() {
        return parsedUrl;
    }

    public void setParsedUrl(String parsedUrl) {
        this.parsedUrl = parsedUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
