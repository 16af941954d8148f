/*
 * The server stand-in's shop (stubs/server): goods and categories from seed/shop.json, goods
 * collections, each user's cart, checkout and the orders it stores. Orders are stored unpaid
 * (order_status "1"); only the billing service could move them on.
 */
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopApi {
    private ShopApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("Goods/getGoodsCategory", req -> st.table("goods_category"));
        s.on("Goods/getQualityGoodsList", req -> st.where("goods", "is_recommend", "1"));
        s.on("Goods/getLikeGoodsList", req -> Store.page(st.where("goods", "is_hot", "1"), 1, req.getInt("rows", 10)));
        s.on("Goods/getGoodsList", req -> goodsList(st, req));
        s.on("Goods/getSearchList", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> g : st.table("goods")) {
                if (String.valueOf(g.get("goods_name")).contains(req.need("keyword"))) {
                    found.add(g);
                }
            }
            return Store.page(found, req.getInt("page", 1), req.getInt("rows", 10));
        });
        s.on("Goods/getGoodsInfo", req -> {
            Map<String, Object> goods = new LinkedHashMap<>(goods(st, req.need("goods_id")));
            Map<String, Object> user = st.find("users", "token", req.get("token", "-"));
            goods.put("collect", user != null && collect(st, user, goods.get("goods_id")) != null ? "1" : "0");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("goodsInfo", goods);
            info.put("goodsImg", st.where("goods_images", "goods_id", goods.get("goods_id")));
            return info;
        });
        s.on("Goods/getGoodsInfoText", req -> {
            Map<String, Object> g = goods(st, req.need("goods_id"));
            return new StubServer.Page("<html><body><h3>" + g.get("goods_name") + "</h3><p>" + g.get("goods_content") + "</p></body></html>");
        });
        s.on("Goods/getGoodsCommentsList", req -> Store.page(
                st.where("goods_comment", "goods_id", req.need("goods_id")), req.getInt("page", 1), req.getInt("rows", 10)));

        s.on("Collect/addGoodsCollect", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            Object goodsId = goods(st, req.need("goods_id")).get("goods_id");
            if (collect(st, user, goodsId) != null) {
                throw new StubServer.Fail("已收藏");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", user.get("user_id"));
            row.put("goods_id", goodsId);
            row.put("add_time", now());
            st.insert("goods_collect", "collect_id", row);
            return new StubServer.Reply("收藏成功", null);
        });
        s.on("Collect/delGoodsCollect", req -> {
            Map<String, Object> row = collect(st, AccountApi.user(s, req), req.need("goods_id"));
            if (row == null) {
                throw new StubServer.Fail("未收藏");
            }
            st.table("goods_collect").remove(row);
            return new StubServer.Reply("取消收藏成功", null);
        });

        s.on("Order/addShopCartGoods", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            Map<String, Object> goods = goods(st, req.need("goods_id"));
            int number = positive(req.need("number"));
            Map<String, Object> row = null;
            for (Map<String, Object> r : st.where("cart", "user_id", user.get("user_id"))) {
                if (r.get("goods_id").equals(goods.get("goods_id"))) {
                    row = r;
                }
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("user_id", user.get("user_id"));
                row.put("goods_id", goods.get("goods_id"));
                row.put("number", String.valueOf(number));
                st.insert("cart", "sc_id", row);
            } else {
                row.put("number", String.valueOf(positive((String) row.get("number")) + number));
            }
            return new StubServer.Reply("加入购物车成功", null);
        });
        s.on("Order/getShopCartGoods", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : st.where("cart", "user_id", AccountApi.user(s, req).get("user_id"))) {
                Map<String, Object> item = new LinkedHashMap<>(goods(st, row.get("goods_id")));
                item.putAll(row);
                out.add(item);
            }
            if (out.isEmpty()) {
                throw new StubServer.Fail("您的购物车还是空空的");
            }
            return out;
        });
        s.on("Order/setShopCartGoods", req -> {
            cartRows(st, AccountApi.user(s, req), req.need("sc_id")).get(0).put("number", String.valueOf(positive(req.need("number"))));
            return new StubServer.Reply("修改成功", null);
        });
        s.on("Order/delShopCartGoods", req -> {
            st.table("cart").removeAll(cartRows(st, AccountApi.user(s, req), req.need("sc_id")));
            return new StubServer.Reply("删除成功", null);
        });

        s.on("Order/confirmOrder", req -> {
            Map<String, Object> user = AccountApi.user(s, req);
            List<Map<String, Object>> items = new ArrayList<>();
            if (req.get("sc_id", "").isEmpty()) {
                items.add(line(goods(st, req.need("goods_id")), req.need("number")));
            } else {
                for (Map<String, Object> row : cartRows(st, user, req.get("sc_id"))) {
                    items.add(line(goods(st, row.get("goods_id")), (String) row.get("number")));
                }
            }
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> item : items) {
                total = total.add(new BigDecimal((String) item.get("shop_price")).multiply(new BigDecimal((String) item.get("number"))));
            }
            Map<String, Object> address = null;
            for (Map<String, Object> a : st.where("address", "user_id", user.get("user_id"))) {
                if ("1".equals(a.get("is_default"))) {
                    address = a;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("goodsList", items);
            out.put("total_amount", total.setScale(2).toPlainString());
            out.put("addressInfo", address);
            out.put("freight", address == null ? "" : freight(st, address));
            return out;
        });
        s.on("Order/getFreight", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("freight", freight(st, address(st, AccountApi.user(s, req), req.need("address_id"))));
            return out;
        });
        s.on("Order/addOrder", req -> addOrder(s, req));
    }

    /** The goods of a category ("" for all), sorted by one key: "1" rising, "2" falling. */
    private static List<Map<String, Object>> goodsList(Store st, StubServer.Req req) {
        String cat = req.get("cat_id", "");
        List<Map<String, Object>> list = cat.isEmpty() ? new ArrayList<>(st.table("goods")) : st.where("goods", "cat_id", cat);
        String[][] keys = {{"shop_price", req.get("shop_price_sort", "")}, {"sales_sum", req.get("sales_sum_sort", "")},
                {"score", req.get("score_sort", "")}};
        for (String[] key : keys) {
            if (!key[1].isEmpty()) {
                Comparator<Map<String, Object>> by = Comparator.comparing(g -> new BigDecimal((String) g.get(key[0])));
                list.sort("2".equals(key[1]) ? by.reversed() : by);
            }
        }
        return Store.page(list, req.getInt("page", 1), req.getInt("rows", 10));
    }

    private static Map<String, Object> goods(Store st, Object goodsId) {
        Map<String, Object> g = st.find("goods", "goods_id", goodsId);
        if (g == null) {
            throw new StubServer.Fail("商品不存在");
        }
        return g;
    }

    private static Map<String, Object> collect(Store st, Map<String, Object> user, Object goodsId) {
        for (Map<String, Object> r : st.where("goods_collect", "user_id", user.get("user_id"))) {
            if (String.valueOf(goodsId).equals(r.get("goods_id"))) {
                return r;
            }
        }
        return null;
    }

    /** The user's cart rows named by the comma-joined sc_id, each of which must be there. */
    private static List<Map<String, Object>> cartRows(Store st, Map<String, Object> user, String scIds) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : scIds.split(",")) {
            Map<String, Object> row = st.find("cart", "sc_id", id.trim());
            if (row == null || !row.get("user_id").equals(user.get("user_id"))) {
                throw new StubServer.Fail("购物车商品不存在");
            }
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> address(Store st, Map<String, Object> user, String addressId) {
        Map<String, Object> a = st.find("address", "address_id", addressId);
        if (a == null || !a.get("user_id").equals(user.get("user_id"))) {
            throw new StubServer.Fail("收货地址不存在");
        }
        return a;
    }

    /** The freight to the address's province; "-1" where no courier goes. */
    private static String freight(Store st, Map<String, Object> address) {
        Map<String, Object> rule = st.find("freight", "province", address.get("province"));
        return (String) (rule == null ? st.find("freight", "province", "其他") : rule).get("freight");
    }

    private static Map<String, Object> line(Map<String, Object> goods, String number) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String k : new String[]{"goods_id", "goods_name", "shop_price", "market_price", "original_img", "tid", "title"}) {
            item.put(k, goods.get(k));
        }
        item.put("number", String.valueOf(positive(number)));
        return item;
    }

    private static int positive(String number) {
        try {
            int n = Integer.parseInt(number.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new StubServer.Fail("商品数量不正确");
    }

    /** Stores the order unpaid with its goods, uses the coupon, and takes the bought goods out of the cart. */
    private static Object addOrder(StubServer s, StubServer.Req req) {
        Store st = s.store;
        Map<String, Object> user = AccountApi.user(s, req);
        Map<String, Object> address = address(st, user, req.need("address_id"));
        String freight = freight(st, address);
        if (new BigDecimal(freight).signum() < 0) {
            throw new StubServer.Fail("该地区不支持快递");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal goodsPrice = BigDecimal.ZERO;
        for (int i = 0; req.get("GoodsList[" + i + "][goods_id]") != null; i++) {
            String p = "GoodsList[" + i + "][";
            Map<String, Object> goods = goods(st, req.get(p + "goods_id]"));
            int num = positive(req.need(p + "goods_num]"));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("goods_id", goods.get("goods_id"));
            line.put("goods_name", goods.get("goods_name"));
            line.put("goods_num", String.valueOf(num));
            line.put("goods_price", goods.get("shop_price"));
            line.put("original_img", goods.get("original_img"));
            line.put("tid", req.get(p + "tid]", ""));
            line.put("tick_title", req.get(p + "tick_title]", ""));
            line.put("tick_username", req.get(p + "tick_username]", ""));
            line.put("tick_num", req.get(p + "tick_num]", ""));
            line.put("tick_mobile", req.get(p + "tick_mobile]", ""));
            lines.add(line);
            goodsPrice = goodsPrice.add(new BigDecimal((String) goods.get("shop_price")).multiply(BigDecimal.valueOf(num)));
        }
        if (lines.isEmpty()) {
            throw new StubServer.Fail("请选择商品");
        }
        BigDecimal couponPrice = BigDecimal.ZERO;
        Map<String, Object> coupon = null;
        if (!req.get("cl_id", "").isEmpty()) {
            coupon = st.find("user_coupon", "coupon_id", req.get("cl_id"));
            if (coupon == null || !coupon.get("user_id").equals(user.get("user_id")) || !"0".equals(coupon.get("status"))) {
                throw new StubServer.Fail("优惠券不可用");
            }
            if (goodsPrice.compareTo(new BigDecimal((String) coupon.get("condition"))) < 0) {
                throw new StubServer.Fail("未满足条件");
            }
            couponPrice = new BigDecimal((String) coupon.get("money"));
            coupon.put("status", "1");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("user_id", user.get("user_id"));
        order.put("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.table("orders").size());
        order.put("order_status", "1");
        order.put("pay_status", "0");
        order.put("add_time", now());
        order.put("goods_price", goodsPrice.setScale(2).toPlainString());
        order.put("freight", freight);
        order.put("coupon_price", couponPrice.setScale(2).toPlainString());
        order.put("total_amount", goodsPrice.add(new BigDecimal(freight)).subtract(couponPrice).max(BigDecimal.ZERO)
                .setScale(2).toPlainString());
        for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
            order.put(k, address.get(k));
        }
        order.put("user_note", req.get("user_note", ""));
        order.put("cl_id", coupon == null ? "" : coupon.get("coupon_id"));
        order.put("shipping_name", "");
        order.put("shipping_code", "");
        st.insert("orders", "order_id", order);
        for (Map<String, Object> line : lines) {
            line.put("order_id", order.get("order_id"));
            st.insert("order_goods", "rec_id", line);
            for (Map<String, Object> row : st.where("cart", "user_id", user.get("user_id"))) {
                if (row.get("goods_id").equals(line.get("goods_id"))) {
                    st.table("cart").remove(row);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("order_id", order.get("order_id"));
        return new StubServer.Reply("提交订单成功", out);
    }

    /** The time as this server stores it in every table (add_time, pay_time). */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
