package cn.com.oblenex.venvy.util;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.oblenex.venvy.request.VideoApi;

public final class RequestUtil {

    private static final Pattern MILLIS = Pattern.compile("\\d{10,}");

    private RequestUtil() {
    }

    /**
     * The request time in UTC seconds: this machine's clock, or the time page's (its first number of
     * epoch milliseconds) when the server refused the local clock.
     */
    public static String getUtcTime(boolean systemOrBeijingTime) {
        long millis = System.currentTimeMillis();
        if (!systemOrBeijingTime) {
            Matcher matcher = MILLIS.matcher(VideoApi.getBeijingTime());
            if (matcher.find()) {
                millis = Long.parseLong(matcher.group());
            }
        }
        return String.valueOf(millis / 1000);
    }

    /**
     * The string the token signs: key=value pairs in the map's order, joined by '&amp;'.
     */
    public static String joinParams(Map<String, String> params) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return joined.toString();
    }
}
