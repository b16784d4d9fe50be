/*
 * Carries the payload of VideoSDKParseBean: six text fields plus one VideoSDKParseSeg. Values are
 * stored exactly as set, so parse_time, time_length and total_size arrive as text and any
 * arithmetic needs the caller to parse them first.
 */
package cn.com.oblenex.venvy.domain.parse;

import java.io.Serializable;

public class VideoSDKParseMsg implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private String logo;
    private String parse_time;
    /**
     * This is the only field that is not text; it stays null until setSegs runs, so callers
     * reading it must check for null.
     */
    private VideoSDKParseSeg segs;
    private String site;
    private String time_length;
    private String title;
    /**
     * The snake_case accessor names keep each bean property name equal to its field name, such as
     * total_size.
     */
    private String total_size;

    public String getSite() {
        return this.site;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getParse_time() {
        return this.parse_time;
    }

    public String getTime_length() {
        return this.time_length;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTotal_size() {
        return this.total_size;
    }

    public VideoSDKParseSeg getSegs() {
        return this.segs;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setParse_time(String parse_time) {
        this.parse_time = parse_time;
    }

    public void setSegs(VideoSDKParseSeg segs) {
        this.segs = segs;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }
}
