/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk is not served; a billing service isn't rebuilt).
 * payV2 answers as Alipay does for a payment that did not go through: resultStatus "6001", the
 * user cancelled, so every order stays unpaid.
 * PAID is a switch for tests alone: off by default, and no main code turns it on. A test may set
 * it to true to get resultStatus "9000", a payment that went through.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static volatile boolean PAID = false;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (PAID) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
