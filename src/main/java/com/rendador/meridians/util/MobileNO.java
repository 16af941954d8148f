package com.rendador.meridians.util;

import java.util.regex.Pattern;

/**
 * Checks a mainland China mobile number: 11 digits, a 1, then 3 to 9.
 */
public class MobileNO {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
