/*
 * Checks the helpers the screens use to validate mobile numbers, to fill text views with defaults
 * and to decide whether the user is signed in. Each test calls the static helpers directly, on a
 * plain TextView or on the chat client, without launching a screen.
 */
package com.rendador.meridians.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.rendador.meridians.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The shared rules that the screens' checks and texts rest on. */
public class SharedRulesTest extends AppTestBase {

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        assertTrue(MobileNO.isMobileNO("13812345678"));
        assertTrue(MobileNO.isMobileNO("19912345678"));
        // Ten and twelve digits fail, as do a second digit of 2, a letter, a leading space, empty
        // text and null.
        assertFalse(MobileNO.isMobileNO("1381234567"));
        assertFalse(MobileNO.isMobileNO("138123456789"));
        assertFalse(MobileNO.isMobileNO("12812345678"));
        assertFalse(MobileNO.isMobileNO("1381234567a"));
        assertFalse(MobileNO.isMobileNO(" 13812345678"));
        assertFalse(MobileNO.isMobileNO(""));
        assertFalse(MobileNO.isMobileNO(null));
    }

    @Test
    public void missingValuesShowTheDefaultWithoutPrefixOrSuffix() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // A null or empty value shows the default alone; otherwise the value is shown, wrapped in
        // the prefix and suffix where given, as "100" becomes the coupon text.
        TextIsNull.initIsNull(view, null, "暂无简介");
        assertEquals("暂无简介", view.getText().toString());
        TextIsNull.initIsNull(view, "北京", "");
        assertEquals("北京", view.getText().toString());
        // An empty value with an empty default leaves the view empty, without the prefix and
        // suffix on their own.
        TextIsNull.initIsNullAB(view, "满", "元可使用", "", "");
        assertEquals("", view.getText().toString());
        TextIsNull.initIsNullAB(view, "满", "元可使用", "100", "");
        assertEquals("满100元可使用", view.getText().toString());
        TextIsNull.initIsNullBehind(view, "cm", null, "0cm");
        assertEquals("0cm", view.getText().toString());
        TextIsNull.initIsNullBehind(view, "cm", "170", "0cm");
        assertEquals("170cm", view.getText().toString());
        TextIsNull.initIsNullPrevious(view, "￥", "", "0");
        assertEquals("0", view.getText().toString());
        TextIsNull.initIsNullPrevious(view, "￥", "12.00", "0");
        assertEquals("￥12.00", view.getText().toString());
    }

    @Test
    public void loginCheckFollowsTheChatSignIn() {
        // A callback that does nothing, because the test reads the signed-in state right after
        // each call.
        EMCallBack ignored = new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        };
        EMClient.getInstance().logout(false, null);
        // isLoginHyphenate follows the chat client both ways: false after logout and true after
        // login.
        assertFalse(IsLoginUtil.isLoginHyphenate());
        EMClient.getInstance().login("13812345678", "secret", ignored);
        assertTrue(IsLoginUtil.isLoginHyphenate());
        EMClient.getInstance().logout(false, null);
        assertFalse(IsLoginUtil.isLoginHyphenate());
    }
}
