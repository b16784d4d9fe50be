package cn.com.oblenex.venvy.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {

    private MD5Util() {
    }

    /**
     * The request token: the MD5 hex of the app key, the signed parameters and the page name.
     */
    public static String vvcommontokenencryption(String appKey, String params, String pageName) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((appKey + params + pageName).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
