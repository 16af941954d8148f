package com.rendador.meridians.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as text, e.g. 20240131093005, for the titles and file names of shared reports.
 */
public class TimeUtil {

    public static String getTime22() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
