/*
 * Stand-in for Hyphenate's chat UI library (com.hyphenate.easeui.utils, not served): a message
 * text as a Spannable. The chat stand-in has no emoticon set, so the text shows as it is.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
