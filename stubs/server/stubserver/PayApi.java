/*
 * The server stand-in's Pay controller (stubs/server): the payment request of an order, as the
 * server hands it to WeChat Pay or Alipay. A billing service isn't rebuilt: no payment comes back
 * from it, so every order stays unpaid, unless a test sets the Alipay stand-in to paid; then it
 * tells this server so at the notify_url of the order's payment request, as Alipay does. Each kind
 * of order (order_type) names the table that holds its orders, rows with user_id, the amount
 * (total_amount or order_amount), pay_status ("1" once paid) and pay_time: 1 the shop's orders (a
 * paid one is to be shipped, order_status 2), 2 membership orders.
 */
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class PayApi {
    /** order_type -> the table of those orders. */
    public static final Map<String, String> ORDER_TABLES = new HashMap<>();

    static {
        ORDER_TABLES.put("1", "orders");
        ORDER_TABLES.put("2", "members_order");
    }

    private PayApi() {
    }

    static void register(StubServer s) {
        s.on("Pay/addPayOrder", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            String table = ORDER_TABLES.get(req.need("order_type"));
            Map<String, Object> order = table == null ? null : s.store.find(table, "order_id", req.need("order_id"));
            if (order == null || !order.get("user_id").equals(user.get("user_id"))) {
                throw new StubServer.Fail("订单不存在");
            }
            if ("1".equals(order.get("pay_status"))) {
                throw new StubServer.Fail("订单已支付");
            }
            String outTradeNo = req.get("order_type") + "_" + order.get("order_id");
            Map<String, Object> out = new LinkedHashMap<>();
            if ("1".equals(req.need("pay_type"))) {
                out.put("appid", "YOUR_WECHAT_APP_ID");
                out.put("partnerid", "1900000109");
                out.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                out.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                out.put("package", "Sign=WXPay");
                out.put("sign", md5(out.toString()));
            } else {
                Object amount = order.containsKey("total_amount") ? order.get("total_amount") : order.get("order_amount");
                String info = "out_trade_no=" + outTradeNo + "&total_amount=" + amount
                        + "&subject=" + table + "&notify_url={base}" + StubServer.API + "Pay/alipayNotify";
                out.put("alipaystr", info + "&sign=" + md5(info));
            }
            return out;
        });
        // Alipay's word to this server that a payment went through (the billing stand-in sends it
        // only while a test has set it to paid)
        s.on("Pay/alipayNotify", req -> {
            String[] trade = req.need("out_trade_no").split("_", 2);
            String table = ORDER_TABLES.get(trade[0]);
            Map<String, Object> order = table == null || trade.length < 2 ? null : s.store.find(table, "order_id", trade[1]);
            if (order == null || !"TRADE_SUCCESS".equals(req.get("trade_status"))) {
                throw new StubServer.Fail("订单不存在");
            }
            if ("2".equals(trade[0])) {
                PointsApi.membersPaid(s, order);
            } else {
                order.put("order_status", "2");
            }
            order.put("pay_status", "1");
            order.put("pay_time", ShopApi.now());
            return null;
        });
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
