/*
 * Holds one request's url, header values and form fields, all public and mutable.
 */
package cn.com.oblenex.venvy.request;

import java.util.Map;

public final class RequestParams {
    public String url;
    public String mAppKey;
    public String token;
    public String timestamp;
    public Map<String, String> formParams;
}
