/*
 * Stand-in for Hyphenate's chat UI library (com.hyphenate.easeui.utils, not served): the line a
 * conversation list shows for a message. The chat stand-in sends text only, so it is the text.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message, Context context) {
        return message.getText();
    }
}
