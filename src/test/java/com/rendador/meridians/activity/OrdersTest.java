/*
 * Each test logs in a user of its own with a default address and places orders through the
 * checkout screen. Where needed, it moves an order straight to a later status in server.store. It
 * then checks the order-list tabs, an order's details, refunds, reviews and bills. The tests use
 * status 1 for unpaid, 2 for paid, 3 for shipped and 4 for received, and they expect a refund to
 * store 5 and a review 6.
 */
package com.rendador.meridians.activity;

import static com.rendador.meridians.activity.ShopTest.click;
import static com.rendador.meridians.activity.ShopTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** My orders by status, an order's details, refunds, reviews and bills; each test as its own user. */
public class OrdersTest extends AppTestBase {
    private Map<String, Object> user;

    /** Logs in as a user of its own with a default address in Beijing (no freight). */
    private void as(String mobile) {
        // A fresh mobile per test keeps its orders apart from other tests' orders.
        user = login(mobile);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("user_id", user.get("user_id"));
        a.put("consignee", "张三");
        a.put("mobile", mobile);
        a.put("province", "北京市");
        a.put("city", "北京市");
        a.put("district", "朝阳区");
        a.put("address", "建国路88号院");
        // is_default 1 lets checkout take this address without asking.
        a.put("is_default", "1");
        server.store.insert("address", "address_id", a);
    }

    /**
     * Buys one of the goods at checkout and returns the order's id; past unpaid (1) the test moves
     * it to the status, as only the billing check and the shop's staff would.
     */
    private String order(String goodsId, String status) {
        Intent buyNow = new Intent(RuntimeEnvironment.getApplication(), QueRenOrderActivity.class)
                .putExtra("goods_id", goodsId).putExtra("number", "1");
        QueRenOrderActivity checkout = launch(QueRenOrderActivity.class, buyNow);
        // The total text gets its prefix once checkout has loaded, so the submit tap comes after
        // the price is known.
        waitFor(() -> text(checkout, R.id.tv_heji).startsWith("合计"));
        click(checkout.findViewById(R.id.llyt_tijiao));
        // Submitting starts the next screen with the new order's id as an extra. The id is read
        // from that intent, and the screen is never launched.
        String id = nextStarted(checkout).getStringExtra("order_id");
        // For any status but 1, the stored row is changed directly and marked paid with a fixed
        // pay time, because no payment runs.
        if (!"1".equals(status)) {
            Map<String, Object> row = server.store.find("orders", "order_id", id);
            row.put("order_status", status);
            row.put("pay_status", "1");
            row.put("pay_time", "2020-02-01 10:00:00");
        }
        return id;
    }

    /** The order list of that status tab, once shown. */
    private static View tab(AllOrderActivity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.vp_essence);
        // Moves the pager to the page first, so the page's fragment has its view before the list
        // is read from it.
        pager.setCurrentItem(position);
        // The list is taken from the fragment that the adapter's getItem returns for that
        // position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.xrecy_order_list);
    }

    private static AllOrderActivity orders() {
        return launch(AllOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllOrderActivity.class));
    }

    private static OrderDetailsActivity details(String orderId) {
        OrderDetailsActivity screen = launch(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id", orderId));
        // The status text stays empty until the order has loaded.
        waitFor(() -> !text(screen, R.id.tv_order_status).isEmpty());
        return screen;
    }

    @Test
    public void ordersShowUnderTheirStatusAndAnUnpaidOneIsDeleted() {
        as("13900000801");
        String unpaid = order("201", "1");
        String shipped = order("301", "3");
        AllOrderActivity screen = orders();
        View all = tab(screen, 0);
        // The all tab, at position 0, lists both orders.
        waitFor(() -> count(all) == 2);

        View toPay = tab(screen, 1);
        waitFor(() -> count(toPay) == 1);
        assertEquals("待付款", text(item(toPay, 0), R.id.tv_order_status));
        View toReceive = tab(screen, 3);
        waitFor(() -> count(toReceive) == 1);
        assertEquals("待收货", text(item(toReceive, 0), R.id.tv_order_status));
        // A shipped order has no delete button, so only the unpaid one is deleted below.
        assertEquals(View.GONE, item(toReceive, 0).findViewById(R.id.btn_delete_order).getVisibility());
        click(item(toReceive, 0).findViewById(R.id.llyt_all_order));
        assertEquals(shipped, nextStarted(screen).getStringExtra("order_id"));

        click(item(toPay, 0).findViewById(R.id.btn_delete_order));
        waitFor(() -> count(toPay) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deletion must also remove the row from the store, not just from the list.
        assertNull(server.store.find("orders", "order_id", unpaid));
    }

    @Test
    public void anUnpaidOrderGoesToPaymentAndAShippedOneIsReceived() {
        as("13900000802");
        String unpaid = order("201", "1");
        OrderDetailsActivity screen = details(unpaid);
        assertEquals("待付款", text(screen, R.id.tv_order_status));
        // The refund row is hidden for an unpaid order.
        assertEquals(View.GONE, screen.findViewById(R.id.llyt_sqtk).getVisibility());
        click(screen.findViewById(R.id.llyt_sure));
        Intent pay = nextStarted(screen);
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("order_id"));
        // 39.90 is the checkout total for goods 201. The payment screen receives it as heji.
        assertEquals("39.90", pay.getStringExtra("heji"));

        String shipped = order("301", "3");
        // The shipping name and code are set after ordering, so the details screen shows them.
        Map<String, Object> row = server.store.find("orders", "order_id", shipped);
        row.put("shipping_name", "顺丰速运");
        row.put("shipping_code", "SF1001");
        OrderDetailsActivity received = details(shipped);
        assertEquals("待收货", text(received, R.id.tv_order_status));
        assertEquals("SF1001", text(received, R.id.tv_shipping_code));
        click(received.findViewById(R.id.llyt_sure));
        waitFor(received::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt changes the stored status from 3 to 4.
        assertEquals("4", row.get("order_status"));
    }

    @Test
    public void aPaidOrderIsRefundedWithTheGivenReason() {
        as("13900000803");
        String paid = order("201", "2");
        OrderDetailsActivity screen = details(paid);
        assertEquals("待发货", text(screen, R.id.tv_order_status));
        // For a paid order that has not shipped, the confirm button is invisible and refunding
        // goes through tv_tuikuan.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.llyt_sure).getVisibility());
        click(screen.findViewById(R.id.tv_tuikuan));
        OrderRefundActivity refund = launch(OrderRefundActivity.class, nextStarted(screen));
        assertEquals("待发货", text(refund, R.id.tv_order_status));
        ((EditText) refund.findViewById(R.id.et_other_reason)).setText(" 买错了 ");
        // The reason was typed with spaces around it. The stored refund_describe must hold it
        // trimmed.
        click(refund.findViewById(R.id.llyt_sure));
        waitFor(refund::isFinishing);
        Map<String, Object> row = server.store.find("orders", "order_id", paid);
        assertEquals("5", row.get("order_status"));
        assertEquals("买错了", row.get("refund_describe"));

        // Finishing the refund starts the order list with isshuaxin set to 1. Launching that
        // intent must show the order on tab 5.
        Intent back = shadowOf(refund).getNextStartedActivity();
        assertEquals("1", back.getStringExtra("isshuaxin"));
        View refunds = tab(launch(AllOrderActivity.class, back), 5);
        waitFor(() -> count(refunds) == 1);
        assertEquals("申请退款中...", text(item(refunds, 0), R.id.tv_order_status));
    }

    @Test
    public void aReviewOfAReceivedGoodsShowsAmongItsReviews() {
        as("13900000804");
        // Status 4 places the order on tab 4, whose goods rows offer the review link.
        String received = order("302", "4");
        AllOrderActivity screen = orders();
        View toReview = tab(screen, 4);
        waitFor(() -> count(toReview) == 1);
        View goods = item(item(toReview, 0).findViewById(R.id.xrecy_ordergoods), 0);
        click(goods.findViewById(R.id.llyt_pinglun));
        EditEvaluationActivity review = launch(EditEvaluationActivity.class, nextStarted(screen));
        ((RatingBar) review.findViewById(R.id.rb_score)).setRating(4);
        click(review.findViewById(R.id.tv_submit));
        // A rating without text is refused with a toast. Content is entered before the second tap.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.et_content)).setText("做工扎实，绑着方便");
        click(review.findViewById(R.id.tv_submit));
        waitFor(review::isFinishing);
        // Submitting the review moves the stored order from 4 to 6.
        assertEquals("6", server.store.find("orders", "order_id", received).get("order_status"));

        SpxqActivity product = product("302");
        ((ViewPager) product.findViewById(R.id.viewPager)).setCurrentItem(1);
        View reviews = product.findViewById(R.id.xrecy_order_list);
        waitFor(() -> count(reviews) == 1);
        assertEquals("做工扎实，绑着方便", text(item(reviews, 0), R.id.tv_content));
    }

    @Test
    public void billsListWhatWasPaidAndAShopBillOpensItsOrder() {
        as("13900000805");
        String paid = order("201", "2");
        order("202", "1");
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("user_id", user.get("user_id"));
        member.put("order_amount", "98.00");
        member.put("pay_status", "1");
        member.put("pay_time", "2020-01-01 09:00:00");
        // A paid membership order for the same user, inserted directly so that the bills include
        // one entry that is not a shop order.
        server.store.insert("members_order", "order_id", member);

        ZhangDanActivity screen = launch(ZhangDanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZhangDanActivity.class));
        View bills = screen.findViewById(R.id.xrecy_order_list);
        // Two bills are expected: the paid shop order and the membership. The unpaid order for
        // goods 202 does not appear.
        waitFor(() -> count(bills) == 2);
        assertEquals("商城购物", text(item(bills, 0), R.id.tv_name));
        assertEquals("-39.90", text(item(bills, 0), R.id.tv_jine));
        assertEquals("-98.00", text(item(bills, 1), R.id.tv_jine));
        // Only the shop bill is clickable, and it opens the details of its order.
        assertFalse(item(bills, 1).isClickable());
        click(item(bills, 0));
        Intent order = nextStarted(screen);
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(paid, order.getStringExtra("order_id"));
    }

    @Test
    public void twoUnpaidOrdersDeletedOneRightAfterTheOtherAreBothRemoved() throws Exception {
        as("13900007221");
        String first = order("201", "1");
        String second = order("202", "1");
        AllOrderActivity screen = orders();
        View toPay = tab(screen, 1);
        waitFor(() -> count(toPay) == 2);
        View top = item(toPay, 0).findViewById(R.id.btn_delete_order);
        View below = item(toPay, 1).findViewById(R.id.btn_delete_order);

        top.performClick();
        // the first answer arrives (posted to the main looper, not yet handled) before the second tap
        waitForAnswersPosted();
        // The second row is tapped while the first delete's answer is still pending.
        below.performClick();
        settleRequests();
        // Both deletes must reach the store and leave the to-pay tab empty.
        assertEquals(0, count(toPay));
        assertNull(server.store.find("orders", "order_id", first));
        assertNull(server.store.find("orders", "order_id", second));
    }

    @Test
    public void afterARotationEachTabKeepsItsStatusAndARejectedLoadMoreAsksForThatPageAgain() {
        as("13900000806");
        // Ten orders: the first shipped and nine unpaid, with add times one second apart.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("user_id", user.get("user_id"));
            o.put("order_status", i == 0 ? "3" : "1");
            o.put("add_time", "2020-02-01 10:00:0" + i);
            o.put("total_amount", "49.00");
            server.store.insert("orders", "order_id", o);
        }
        AllOrderActivity screen = rotated(AllOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllOrderActivity.class)).get();
        ViewPager pager = screen.findViewById(R.id.vp_essence);
        View toReceive = pageList(screen.getSupportFragmentManager(), pager, 3, R.id.xrecy_order_list);
        waitFor(() -> count(toReceive) == 1);
        assertEquals("待收货", text(item(toReceive, 0), R.id.tv_order_status));

        RecyclerView toPay = pageList(screen.getSupportFragmentManager(), pager, 1, R.id.xrecy_order_list);
        // Nine unpaid orders show as 8, so the first page holds 8 rows and the ninth needs a
        // load-more.
        waitFor(() -> count(toPay) == 8);
        // put returns the valid token, which is restored once the stale one has made load-more
        // answer with the log-in toast.
        Object token = user.put("token", "stale");
        loadMore(toPay);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        user.put("token", token);
        loadMore(toPay);
        // The repeated load-more asks for the same page, which now adds the ninth order.
        waitFor(() -> count(toPay) == 9);
    }
}
