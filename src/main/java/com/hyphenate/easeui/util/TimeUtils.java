/*
 * Formats a millisecond duration as clock text, reusing one Formatter that writes into one
 * StringBuilder.
 */
package com.hyphenate.easeui.util;

import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;


    public TimeUtils() {
        mFormatBuilder = new StringBuilder();
        mFormatter = new java.util.Formatter(mFormatBuilder, Locale.getDefault());
    }

    //时长显示
    public String stringForTime(long timeMs) {
        // 秒数
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // The Formatter appends to the shared builder, so it must be cleared here or each result
        // would include the earlier ones.
        mFormatBuilder.setLength(0);
        // Hours appear only when nonzero: 3725000 ms gives 1:02:05, and 125000 ms gives 02:05.
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
