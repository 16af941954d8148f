package com.rendador.meridians.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The purchase check on the server's answer about a bought chat time with an expert
 * (MeridiansExperts/checkMeridiansIM): the answer holds only when its sign is the MD5 (lower-case
 * hex) of the server's time followed by the end of the bought time, and that end (seconds) is
 * still ahead of this device's clock.
 */
public class MD5JL {

    public static boolean isLocalSend(String sign, String time, String end_time) {
        if (sign == null || time == null || end_time == null || !sign.equals(md5(time + end_time))) {
            return false;
        }
        try {
            return Long.parseLong(end_time) > System.currentTimeMillis() / 1000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
