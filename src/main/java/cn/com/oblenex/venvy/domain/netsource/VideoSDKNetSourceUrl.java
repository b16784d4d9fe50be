/*
 * Holds three text values with no checks. Its fields are capitalized, but the accessors give
 * lowercase bean properties such as id and securityUrl, so field-based and accessor-based mappers
 * see different names.
 */
package cn.com.oblenex.venvy.domain.netsource;

public class VideoSDKNetSourceUrl {
    private String Id;
    private String Resolution;
    private String SecurityUrl;

    public String getId() {
        return this.Id;
    }

    public String getResolution() {
        return this.Resolution;
    }

    public String getSecurityUrl() {
        return this.SecurityUrl;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public void setResolution(String resolution) {
        this.Resolution = resolution;
    }

    public void setSecurityUrl(String securityUrl) {
        this.SecurityUrl = securityUrl;
    }
}
