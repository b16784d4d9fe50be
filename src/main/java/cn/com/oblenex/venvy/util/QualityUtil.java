package cn.com.oblenex.venvy.util;

import android.text.TextUtils;

public final class QualityUtil {

    private QualityUtil() {
    }

    /**
     * The quality to play: the index (0 for 1080P to 4 for 240P) of the first known url, looked for
     * from 1080P down or from 240P up; -1 when none is known.
     */
    public static int selectQuality(String url1080, String url720, String url480, String url320, String url240, boolean highToLow) {
        String[] urls = {url1080, url720, url480, url320, url240};
        for (int i = 0; i < urls.length; i++) {
            int index = highToLow ? i : urls.length - 1 - i;
            if (!TextUtils.isEmpty(urls[index])) {
                return index;
            }
        }
        return -1;
    }
}
