package com.rendador.meridians.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Fills a text view from a value that may be missing: a null or empty value shows the given
 * default text instead, without the prefix or suffix that a present value gets.
 */
public class TextIsNull {

    public static void initIsNull(TextView textView, String value, String defaultText) {
        textView.setText(TextUtils.isEmpty(value) ? defaultText : value);
    }

    /** before + value + after, e.g. "满" + "100" + "元可使用". */
    public static void initIsNullAB(TextView textView, String before, String after, String value, String defaultText) {
        textView.setText(TextUtils.isEmpty(value) ? defaultText : before + value + after);
    }

    /** value + suffix, e.g. "170" + "cm". */
    public static void initIsNullBehind(TextView textView, String suffix, String value, String defaultText) {
        textView.setText(TextUtils.isEmpty(value) ? defaultText : value + suffix);
    }

    /** prefix + value, e.g. "￥" + "12.00". */
    public static void initIsNullPrevious(TextView textView, String prefix, String value, String defaultText) {
        textView.setText(TextUtils.isEmpty(value) ? defaultText : prefix + value);
    }
}
