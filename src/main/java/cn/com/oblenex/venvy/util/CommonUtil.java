package cn.com.oblenex.venvy.util;

import java.util.Random;

public final class CommonUtil {

    private static final Random RANDOM = new Random();

    private CommonUtil() {
    }

    /**
     * Six random digits that make each request's timestamp unique.
     */
    public static String getNonce() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
