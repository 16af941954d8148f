package com.rendador.meridians.util;

import com.hyphenate.chat.EMClient;

/**
 * Whether the user is signed in: login signs in to the chat service too, so its client knows.
 */
public class IsLoginUtil {

    public static boolean isLoginHyphenate() {
        return EMClient.getInstance().isLoggedInBefore();
    }
}
