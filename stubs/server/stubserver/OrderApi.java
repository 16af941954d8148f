/*
 * The server stand-in's side of a user's orders after checkout (stubs/server): the order list by
 * status and an order's details, deleting an unpaid order, taking goods, asking for a refund,
 * reviewing a bought goods (the review goes among the goods' reviews), the user's coupons
 * (user_coupon, cl_id being its coupon_id) and the bills, which are the paid orders of each kind
 * (PayApi.ORDER_TABLES). Order statuses as the app reads them: 1 unpaid, 2 paid and waiting to be
 * shipped, 3 shipped, 4 received and to be reviewed, 5 refund asked, 6 done, 7 refunded, 8 refund
 * refused; only the billing service and the shop's staff move an order from 1 to 2 and from 2 to 3.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
    private OrderApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("Order/getOrderList", req -> {
            String status = req.get("order_status", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : newestFirst(st.where("orders", "user_id", AccountApi.user(s, req).get("user_id")))) {
                if (status.isEmpty() || status.equals(o.get("order_status"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : new String[]{"order_id", "order_status", "add_time", "total_amount"}) {
                        row.put(k, o.get(k));
                    }
                    row.put("orderGoods", st.where("order_goods", "order_id", o.get("order_id")));
                    out.add(row);
                }
            }
            return Store.page(out, req.getInt("page", 1), req.getInt("rows", 8));
        });
        s.on("Order/getOrderInfo", req -> {
            Map<String, Object> o = order(s, req);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orderInfo", o);
            out.put("orderGoods", st.where("order_goods", "order_id", o.get("order_id")));
            return out;
        });
        s.on("Order/delete_order", req -> {
            Map<String, Object> o = inStatus(order(s, req), "只能删除待付款的订单", "1");
            st.table("orders").remove(o);
            st.table("order_goods").removeAll(st.where("order_goods", "order_id", o.get("order_id")));
            return new StubServer.Reply("删除成功", null);
        });
        s.on("Order/orderTakeGoods", req -> {
            inStatus(order(s, req), "订单不是待收货状态", "3").put("order_status", "4");
            return new StubServer.Reply("确认收货成功", null);
        });
        s.on("Order/refundOrder", req -> {
            Map<String, Object> o = inStatus(order(s, req), "该订单不能申请退款", "2", "3");
            o.put("order_status", "5");
            o.put("refund_describe", req.get("describe", ""));
            return new StubServer.Reply("退款申请已提交", null);
        });
        s.on("Order/orderComment", req -> comment(s, req));

        s.on("Coupons/getMyCouponsList", req -> {
            String status = req.get("status", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.where("user_coupon", "user_id", AccountApi.user(s, req).get("user_id"))) {
                if (status.isEmpty() || status.equals(c.get("status"))) {
                    Map<String, Object> row = new LinkedHashMap<>(c);
                    row.put("cl_id", c.get("coupon_id"));
                    out.add(row);
                }
            }
            return Store.page(out, req.getInt("page", 1), req.getInt("rows", 8));
        });

        s.on("Pay/getPayLog", req -> {
            Object userId = AccountApi.user(s, req).get("user_id");
            List<Map<String, Object>> bills = new ArrayList<>();
            for (Map.Entry<String, String> kind : PayApi.ORDER_TABLES.entrySet()) {
                for (Map<String, Object> o : st.where(kind.getValue(), "user_id", userId)) {
                    if ("1".equals(o.get("pay_status"))) {
                        Map<String, Object> bill = new LinkedHashMap<>();
                        bill.put("order_id", o.get("order_id"));
                        bill.put("order_type", kind.getKey());
                        bill.put("note", "1".equals(kind.getKey()) ? "商城购物" : "开通会员");
                        bill.put("pay_time", o.containsKey("pay_time") ? o.get("pay_time") : o.get("add_time"));
                        bill.put("amount", o.containsKey("total_amount") ? o.get("total_amount") : o.get("order_amount"));
                        bills.add(bill);
                    }
                }
            }
            bills.sort(Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.get("pay_time"))).reversed());
            return Store.page(bills, req.getInt("page", 1), req.getInt("rows", 10));
        });
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> orders) {
        orders.sort(Comparator.comparing((Map<String, Object> o) -> Long.parseLong((String) o.get("order_id"))).reversed());
        return orders;
    }

    /** The user's order named by order_id. */
    private static Map<String, Object> order(StubServer s, StubServer.Req req) {
        Map<String, Object> user = AccountApi.user(s, req);
        Map<String, Object> o = s.store.find("orders", "order_id", req.need("order_id"));
        if (o == null || !o.get("user_id").equals(user.get("user_id"))) {
            throw new StubServer.Fail("订单不存在");
        }
        return o;
    }

    private static Map<String, Object> inStatus(Map<String, Object> order, String refusal, String... statuses) {
        for (String status : statuses) {
            if (status.equals(order.get("order_status"))) {
                return order;
            }
        }
        throw new StubServer.Fail(refusal);
    }

    /** Stores the review of one received goods among the goods' reviews; once all are reviewed, the order is done. */
    private static Object comment(StubServer s, StubServer.Req req) {
        Store st = s.store;
        Map<String, Object> user = AccountApi.user(s, req);
        Map<String, Object> line = st.find("order_goods", "rec_id", req.need("rec_id"));
        Map<String, Object> o = line == null ? null : st.find("orders", "order_id", line.get("order_id"));
        if (o == null || !o.get("user_id").equals(user.get("user_id"))) {
            throw new StubServer.Fail("订单商品不存在");
        }
        inStatus(o, "该订单不能评价", "4");
        if ("1".equals(line.get("is_comment"))) {
            throw new StubServer.Fail("已评价过该商品");
        }
        int score = req.getInt("score", 0);
        if (score < 1 || score > 5) {
            throw new StubServer.Fail("请选择评分");
        }
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("goods_id", line.get("goods_id"));
        String nickname = String.valueOf(user.get("nickname"));
        review.put("nickname", nickname.isEmpty() ? user.get("mobile") : nickname);
        review.put("head_pic", user.get("head_pic"));
        review.put("add_time", ShopApi.now());
        review.put("content", req.need("content"));
        review.put("score", String.valueOf(score));
        review.put("comment_img", "");
        st.insert("goods_comment", "comment_id", review);
        line.put("is_comment", "1");
        boolean all = true;
        for (Map<String, Object> l : st.where("order_goods", "order_id", o.get("order_id"))) {
            all &= "1".equals(l.get("is_comment"));
        }
        if (all) {
            o.put("order_status", "6");
        }
        return new StubServer.Reply("评价成功", null);
    }
}
