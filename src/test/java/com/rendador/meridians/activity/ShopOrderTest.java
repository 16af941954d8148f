/*
 * Drives the cart, order confirmation and payment screens through clicks, and checks both the
 * shown totals and the rows the server's store holds afterwards. emptyCart signs in and removes
 * this user's cart and address rows before each test, so inCart and address build each test's
 * starting state from nothing. cart and checkout launch a screen and wait until its list or total
 * has loaded, and cartNumber reads a goods' quantity back from the store, null once the row is
 * gone. The totals below imply goods 201 at 39.90, 301 at 49.00 and 101 at 1280.00.
 */
package com.rendador.meridians.activity;

import static com.rendador.meridians.activity.ShopTest.click;
import static com.rendador.meridians.activity.ShopTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.MyCouponsBean;
import com.rendador.meridians.dialog.EditQuantityDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The cart, checking out and paying, with the rules they rest on. */
public class ShopOrderTest extends AppTestBase {
    private Map<String, Object> user;

    @Before
    public void emptyCart() {
        user = login();
        // where returns the matching rows and removeAll drops them from the table, so earlier
        // tests' rows cannot add to counts or totals here.
        server.store.table("cart").removeAll(server.store.where("cart", "user_id", user.get("user_id")));
        server.store.table("address").removeAll(server.store.where("address", "user_id", user.get("user_id")));
    }

    private void inCart(String goodsId, String number) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", user.get("user_id"));
        row.put("goods_id", goodsId);
        row.put("number", number);
        server.store.insert("cart", "sc_id", row);
    }

    private void address(String province) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("user_id", user.get("user_id"));
        // Only province varies between tests, because the delivery charge and whether delivery is
        // possible at all follow from it in the checkout tests.
        for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
            a.put(k, k.equals("province") ? province : k.equals("mobile") ? "13900000001" : "测" + k);
        }
        a.put("is_default", "1");
        server.store.insert("address", "address_id", a);
    }

    private String cartNumber(String goodsId) {
        for (Map<String, Object> row : server.store.where("cart", "user_id", user.get("user_id"))) {
            if (row.get("goods_id").equals(goodsId)) {
                return (String) row.get("number");
            }
        }
        return null;
    }

    private ShoppingCartActivity cart(int rows) {
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        waitFor(() -> count(cart.findViewById(R.id.xrecy_gouwuche_list)) == rows);
        return cart;
    }

    private QueRenOrderActivity checkout(Intent intent) {
        QueRenOrderActivity order = launch(QueRenOrderActivity.class, intent);
        // The total only starts with its label once the order screen has priced the goods, so
        // callers read amounts after this.
        waitFor(() -> text(order, R.id.tv_heji).startsWith("合计"));
        return order;
    }

    @Test
    public void addToCartWithAQuantityThenChangeAndDeleteIt() {
        SpxqActivity screen = product("201");
        click(screen.findViewById(R.id.llyt_jrgwc));
        EditQuantityDialog dialog = (EditQuantityDialog) ShadowDialog.getLatestDialog();
        // Two taps raise the dialog's quantity from 1 to 3, which the store then shows as number
        // "3".
        click(dialog.im_numPlus);
        click(dialog.im_numPlus);
        click(dialog.llyt_quding);
        waitFor(() -> "3".equals(cartNumber("201")));
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        click(screen.findViewById(R.id.ib_actionbar_gwc));
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, nextStarted(screen));
        waitFor(() -> count(cart.findViewById(R.id.xrecy_gouwuche_list)) == 1);
        assertEquals("商品（1）", text(cart, R.id.tv_left_number));
        View row = item(cart.findViewById(R.id.xrecy_gouwuche_list), 0);
        click(row.findViewById(R.id.llyt_select_product));
        // A row only counts toward the total once selected: 3 × 39.90 = 119.70.
        waitFor(() -> text(cart, R.id.tv_heji).equals("119.70"));
        assertEquals("结算(1)", text(cart, R.id.tv_jiesuan));

        // The total follows the tap at once (4 × 39.90 = 159.60, checked without waiting), while
        // the stored number changes later, hence the wait for "4".
        click(row.findViewById(R.id.im_numPlus));
        assertEquals("159.60", text(cart, R.id.tv_heji));
        waitFor(() -> "4".equals(cartNumber("201")));

        click(cart.findViewById(R.id.iv_delete));
        waitFor(() -> count(cart.findViewById(R.id.xrecy_gouwuche_list)) == 0);
        assertEquals(null, cartNumber("201"));
    }

    @Test
    public void cartTotalsOnlyTheSelectedRowsAndTakesATypedQuantity() {
        inCart("201", "2");
        inCart("301", "1");
        ShoppingCartActivity cart = cart(2);
        View list = cart.findViewById(R.id.xrecy_gouwuche_list);
        // Row 1 is goods 301, so selecting it alone totals 49.00; selecting all then adds 2 ×
        // 39.90 = 79.80, for 128.80.
        click(item(list, 1).findViewById(R.id.llyt_select_product));
        waitFor(() -> text(cart, R.id.tv_heji).equals("49.00"));
        click(cart.findViewById(R.id.llyt_all_product));
        waitFor(() -> text(cart, R.id.tv_heji).equals("128.80"));
        assertEquals("结算(2)", text(cart, R.id.tv_jiesuan));

        click(item(list, 0).findViewById(R.id.tv_changNum));
        EditQuantityDialog dialog = (EditQuantityDialog) ShadowDialog.getLatestDialog();
        // A quantity with a leading zero is cleared from the field, so only "5" is taken: 5 ×
        // 39.90 + 49.00 = 248.50.
        dialog.et_changNum.setText("05");
        assertEquals("", dialog.et_changNum.getText().toString());
        dialog.et_changNum.setText("5");
        click(dialog.llyt_quding);
        assertEquals("248.50", text(cart, R.id.tv_heji));
        waitFor(() -> "5".equals(cartNumber("201")));

        // The select-all control toggles, so this second tap deselects both rows, and settling
        // with nothing selected only shows a toast.
        click(cart.findViewById(R.id.llyt_all_product));
        click(cart.findViewById(R.id.tv_jiesuan));
        assertEquals("请选择需结算的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkOutTheCartStoresTheOrderUnpaidAndEmptiesTheCart() {
        address("广东省");
        inCart("201", "3");
        ShoppingCartActivity cart = cart(1);
        click(item(cart.findViewById(R.id.xrecy_gouwuche_list), 0).findViewById(R.id.llyt_select_product));
        click(cart.findViewById(R.id.tv_jiesuan));
        QueRenOrderActivity order = checkout(nextStarted(cart));
        // Goods cost 3 × 39.90 = 119.70 and delivery to this province 10.00, for 129.70; the
        // screen's total drops the trailing zero, while the stored total_amount keeps two
        // decimals.
        assertEquals("119.70", text(order, R.id.tv_feiyong));
        assertEquals("10.00", text(order, R.id.tv_yunfei));
        assertEquals("合计：￥129.7", text(order, R.id.tv_heji));
        ((EditText) order.findViewById(R.id.et_note)).setText("请尽快发货");
        click(order.findViewById(R.id.llyt_tijiao));

        // Submitting stores the order with order_status "1", the note and one order_goods row,
        // removes the goods from the cart and hands the unformatted total to the payment screen as
        // heji.
        Intent pay = nextStarted(order);
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("129.7", pay.getStringExtra("heji"));
        Map<String, Object> stored = server.store.find("orders", "order_id", pay.getStringExtra("order_id"));
        assertEquals("1", stored.get("order_status"));
        assertEquals("129.70", stored.get("total_amount"));
        assertEquals("请尽快发货", stored.get("user_note"));
        assertEquals(1, server.store.where("order_goods", "order_id", stored.get("order_id")).size());
        assertEquals(null, cartNumber("201"));
    }

    @Test
    public void checkoutNeedsAnAddressWithACourierAndTakesOffTheCoupon() {
        Intent buyNow = new Intent(RuntimeEnvironment.getApplication(), QueRenOrderActivity.class)
                .putExtra("goods_id", "101").putExtra("number", "1");
        QueRenOrderActivity order = checkout(buyNow);
        click(order.findViewById(R.id.llyt_tijiao));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        address("台湾省");
        // The count is taken before the second attempt, so requestsSince sees only later requests,
        // and addOrder must not be among them when the province has no delivery.
        int asked = server.requests.size();
        order = checkout(buyNow);
        assertEquals("该地区不支持快递", text(order, R.id.tv_yunfei));
        click(order.findViewById(R.id.llyt_tijiao));
        assertEquals("该地区不支持快递", ShadowToast.getTextOfLatestToast());
        assertFalse(requestsSince(asked).contains("/index.php/api/Order/addOrder"));

        server.store.table("address").removeAll(server.store.where("address", "user_id", user.get("user_id")));
        address("北京市");
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("user_id", user.get("user_id"));
        coupon.put("money", "100");
        // The condition of 1000 is below the 1280.00 price of goods 101, so the coupon of 100 can
        // apply.
        coupon.put("condition", "1000");
        coupon.put("status", "0");
        server.store.insert("user_coupon", "coupon_id", coupon);
        order = checkout(buyNow);
        click(order.findViewById(R.id.llyt_coupons));
        Intent chosen = new Intent().putExtra("myCouponsBean", new Gson().fromJson(
                "{\"cl_id\":\"" + coupon.get("coupon_id") + "\",\"money\":\"100\"}", MyCouponsBean.class));
        // Returns the coupon screen's result under request code 444 with a coupon whose cl_id is
        // the stored coupon's id; the order screen subtracts its money: 1280.00 - 100 = 1180.0, so
        // delivery to this province adds nothing here.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), 444, chosen);
        assertEquals("合计：￥1180.0", text(order, R.id.tv_heji));
        click(order.findViewById(R.id.llyt_tijiao));
        Intent pay = nextStarted(order);
        assertEquals("1180.00", server.store.find("orders", "order_id", pay.getStringExtra("order_id")).get("total_amount"));
        // Read from the inserted map, so this relies on the store keeping that same map object;
        // its status goes from "0" to "1" once the order is submitted.
        assertEquals("1", coupon.get("status"));
    }

    @Test
    public void aTicketedGoodsNeedsTheTicketHoldersName() {
        address("北京市");
        SpxqActivity screen = product("401");
        click(screen.findViewById(R.id.llyt_ljgm));
        click(((EditQuantityDialog) ShadowDialog.getLatestDialog()).llyt_quding);
        QueRenOrderActivity order = checkout(nextStarted(screen));
        // Ticking the e-ticket box on the first goods row makes the holder's name required, and
        // the toast counts that row as goods 1.
        click(item(order.findViewById(R.id.xrecy_shangpin), 0).findViewById(R.id.chk_dianzipiao));
        click(order.findViewById(R.id.llyt_tijiao));
        assertEquals("商品1电子门票请填写姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTicketCountTooLongForANumberDoesNotCrashTheOrder() {
        QueRenOrderActivity order = checkout(new Intent(RuntimeEnvironment.getApplication(), QueRenOrderActivity.class)
                .putExtra("goods_id", "401").putExtra("number", "1"));
        View row = item(order.findViewById(R.id.xrecy_shangpin), 0);
        click(row.findViewById(R.id.chk_dianzipiao));
        ((EditText) row.findViewById(R.id.et_number)).setText("12345678901");
        assertEquals("12345678901", text(row, R.id.et_number));
    }

    /**
     * Stores an unpaid order of 49.00 for this user and opens the payment screen on it; insert
     * fills order_id into the map, which the intent then reads.
     */
    private PaymentMethodActivity payScreen() {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("user_id", user.get("user_id"));
        o.put("order_status", "1");
        o.put("pay_status", "0");
        o.put("total_amount", "49.00");
        server.store.insert("orders", "order_id", o);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodActivity.class)
                .putExtra("order_type", "1").putExtra("order_id", (String) o.get("order_id")).putExtra("heji", "49.0");
        return launch(PaymentMethodActivity.class, intent);
    }

    @Test
    public void payingLeavesTheOrderUnpaidAndTheScreenOpen() {
        PaymentMethodActivity pay = payScreen();
        assertEquals("49.0", text(pay, R.id.tv_heji));
        // This first tap comes before the Alipay row is chosen, and only the toast is awaited.
        click(pay.findViewById(R.id.llyt_lijizhifu));
        waitFor(() -> "正常调起支付".equals(ShadowToast.getTextOfLatestToast()));

        click(pay.findViewById(R.id.llyt_zhifubao));
        int asked = server.requests.size();
        click(pay.findViewById(R.id.llyt_lijizhifu));
        // Waits for the payment request, then at least 500 ms more, so a screen that closed
        // shortly after the reply would show in isFinishing.
        waitFor(() -> server.requests.size() > asked);
        long t = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - t > 500);
        assertFalse(pay.isFinishing());
        List<Map<String, Object>> unpaid = server.store.where("orders", "pay_status", "0");
        assertTrue(unpaid.size() > 0);
    }

    @Test
    public void aPaymentThatWentThroughOpensTheOrders() {
        PaymentMethodActivity pay = payScreen();
        click(pay.findViewById(R.id.llyt_zhifubao));
        // PAID is a static flag on PayTask that makes the pay call report success; finally resets
        // it even if the wait fails, since a leftover true would make later payment tests pay.
        PayTask.PAID = true;
        try {
            click(pay.findViewById(R.id.llyt_lijizhifu));
            waitFor(pay::isFinishing);
        } finally {
            PayTask.PAID = false;
        }
        // A payment that succeeds finishes the screen, opens the order list and leaves the stored
        // order with pay_status "1" and order_status "2".
        assertEquals(AllOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> paid = server.store.find("orders", "order_id", pay.getIntent().getStringExtra("order_id"));
        assertEquals("1", paid.get("pay_status"));
        assertEquals("2", paid.get("order_status"));
    }
}
