/*
 * Wraps one HttpURLConnection in a chain of calls that must follow the connection's own order.
 * First create the request with get or post. Then set headers and timeouts, optionally write a
 * form, and finally call ok() and body(). Writing the form or reading the status opens the
 * connection, and after that headers can no longer be set. body() closes the stream and
 * disconnects, so each instance serves a single exchange.
 */
package cn.com.oblenex.venvy.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One request over HttpURLConnection: headers first, then an optional url-encoded form body.
 */
public final class HttpRequest {

    /**
     * Milliseconds, used both for connecting and for each blocking read.
     */
    private static final int TIMEOUT = 15000;

    private final HttpURLConnection connection;

    private HttpRequest(String url, String method) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
    }

    public static HttpRequest get(String url) throws IOException {
        return new HttpRequest(url, "GET");
    }

    public static HttpRequest post(String url) throws IOException {
        return new HttpRequest(url, "POST");
    }

    public HttpRequest appKey(String appKey) {
        return header("appKey", appKey);
    }

    public HttpRequest token(String token) {
        return header("token", token);
    }

    public HttpRequest timestamp(String timestamp) {
        return header("timestamp", timestamp);
    }

    /**
     * A null value sends no header; a repeated name replaces the earlier value.
     */
    private HttpRequest header(String name, String value) {
        if (value != null) {
            connection.setRequestProperty(name, value);
        }
        return this;
    }

    public HttpRequest setup() {
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setUseCaches(false);
        return this;
    }

    public HttpRequest configure() {
        connection.setRequestProperty("Accept-Charset", "UTF-8");
        return this;
    }

    /**
     * Pairs follow the map's iteration order and are encoded with URLEncoder, so {a="x y",
     * b="1+1"} becomes a=x+y&b=1%2B1. Keys and values must be non-null.
     */
    public HttpRequest form(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        // Needed before getOutputStream, which otherwise throws.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        try {
            out.write(body.toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return this;
    }

    public boolean ok() throws IOException {
        // Connects here when no body was written. Only 200 counts as success, so 201 or 204 give
        // false.
        return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
    }

    public String body() throws IOException {
        // Throws for error statuses, hence the ok() check before this.
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // Decoded as UTF-8 whatever charset the server declares.
            return bytes.toString("UTF-8");
        } finally {
            in.close();
            connection.disconnect();
        }
    }
}
