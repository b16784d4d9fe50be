/*
 * A serializable bean of four Strings (size, seconds, number and url), set and read by plain
 * accessors with no conversion.
 */
package cn.com.oblenex.venvy.domain.parse;

import java.io.Serializable;

public class VideoSDKParseSDItem implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    /**
     * Every field is a String, numeric-looking or not; nothing here parses, checks or converts
     * them.
     */
    private String size;
    private String seconds;
    private String number;
    private String url;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
