/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk is not served; a billing service isn't rebuilt).
 * payV2 answers as Alipay does for a payment that did not go through: resultStatus "6001", the
 * user cancelled, so every order stays unpaid.
 * PAID is a switch for tests alone: off by default, and no main code turns it on. A test may set
 * it to true to get resultStatus "9000", a payment that went through; Alipay then tells the
 * seller's server, posting the order's fields with trade_status TRADE_SUCCESS to the notify_url
 * that the order string names.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static volatile boolean PAID = false;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (PAID) {
            notifySeller(orderInfo);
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

    private static void notifySeller(String orderInfo) {
        try {
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("notify_url=")) {
                    HttpURLConnection c = (HttpURLConnection) new URL(URLDecoder.decode(pair.substring(11), "UTF-8")).openConnection();
                    c.setDoOutput(true);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write((orderInfo + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
                    }
                    c.getResponseCode();
                    c.disconnect();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("notify_url not reached", e);
        }
    }
}
