/*
 * Seeds user_coupon rows through coupon() and checks two ways into the coupon list screen. Opened
 * from the order confirmation screen, the list must leave out the used coupon, mark one whose
 * threshold the order misses, and return the chosen coupon with result code 444, which the test
 * hands back to the order screen so the total is recomputed. Opened on its own, a coupon tap must
 * close the list and switch the home screen to its shop tab.
 */
package com.rendador.meridians.activity;

import static com.rendador.meridians.activity.ShopTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** My coupons: picked for an order at or above their threshold, or used now in the shop. */
public class CouponsTest extends AppTestBase {
    /** A coupon as the points mall hands it out (user_coupon, unused while status is "0"). */
    private static void coupon(Map<String, Object> user, String money, String condition, String status) {
        // Every coupon gets the same fixed send and end dates; only amount, threshold and status
        // differ between calls.
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("user_id", user.get("user_id"));
        c.put("money", money);
        c.put("condition", condition);
        c.put("send_time", "2020-01-01");
        c.put("end_time", "2020-12-31");
        c.put("status", status);
        server.store.insert("user_coupon", "coupon_id", c);
    }

    @Test
    public void aCouponIsPickedForAnOrderOnlyAtItsThreshold() {
        // Each test logs in with its own phone number, so its user's address and coupons are
        // looked up under a separate user_id.
        Map<String, Object> user = login("13900000831");
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("user_id", user.get("user_id"));
        // Each text field of the address gets a placeholder built from its key, e.g. city becomes
        // 测city; province and is_default are set separately.
        for (String k : new String[]{"consignee", "mobile", "city", "district", "address"}) {
            a.put(k, "测" + k);
        }
        a.put("province", "北京市");
        a.put("is_default", "1");
        server.store.insert("address", "address_id", a);
        // Three coupons: 25 off from 30, 20 off from 100, and a used one with status "1" that the
        // list must leave out, hence the count of two below.
        coupon(user, "25", "30", "0");
        coupon(user, "20", "100", "0");
        coupon(user, "50", "10", "1");

        // The order for goods 201, quantity 1, is the one the coupons are matched against.
        QueRenOrderActivity order = launch(QueRenOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QueRenOrderActivity.class).putExtra("goods_id", "201").putExtra("number", "1"));
        // Waits for the total label to be filled before opening the coupon list.
        waitFor(() -> text(order, R.id.tv_heji).startsWith("合计"));
        click(order.findViewById(R.id.llyt_coupons));
        Intent pick = nextStarted(order);
        MyCardActivity cards = launch(MyCardActivity.class, pick);
        View list = cards.findViewById(R.id.xrecy_order_list);
        waitFor(() -> count(list) == 2);
        // Row 1 is the coupon with the 100 threshold, which the order total does not reach, so its
        // tap must leave the list open.
        assertEquals("满100元可使用", text(item(list, 1), R.id.tv_condition));
        assertEquals("未满足条件", text(item(list, 1), R.id.tv_tiaojian));
        click(item(list, 1).findViewById(R.id.llyt_my_card));
        assertFalse(cards.isFinishing());

        // Row 0 is the coupon with the 30 threshold, shown as usable now; its tap closes the list
        // with result 444.
        assertEquals("立即使用", text(item(list, 0), R.id.tv_tiaojian));
        click(item(list, 0).findViewById(R.id.llyt_my_card));
        assertTrue(cards.isFinishing());
        assertEquals(444, shadowOf(cards).getResultCode());
        // Robolectric does not route the result back by itself, so it is delivered to the order
        // screen, which then takes the 25 off its total.
        shadowOf(order).receiveResult(pick, 444, shadowOf(cards).getResultIntent());
        // 39.90 - 25 is 14.899999999999999 in doubles: the total is shown in cents
        assertEquals("合计：￥14.9", text(order, R.id.tv_heji));
    }

    @Test
    public void useNowGoesToTheShopTab() {
        Map<String, Object> user = login("13900000832");
        coupon(user, "5", "30", "0");
        // Home is launched before the list so its fragment index and tab selection can be read
        // after the tap.
        HomepageActivity home = launch(HomepageActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class));
        MyCardActivity cards = launch(MyCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCardActivity.class));
        View list = cards.findViewById(R.id.xrecy_order_list);
        waitFor(() -> count(list) == 1);
        click(item(list, 0).findViewById(R.id.llyt_my_card));
        assertTrue(cards.isFinishing());
        // The tap must leave home on fragment index 2 with the shop tab label selected.
        assertEquals(2, home.mCurrentFragment);
        assertTrue(home.findViewById(R.id.tv_shangcheng).isSelected());
    }
}
