/*
 * Exercises the points screens against the test server's in-memory store: before each test the
 * logged-in user record is reset to zero points, and that user's points history, coupons,
 * exchanges and addresses are deleted. Each test then seeds rows, drives the activities with
 * clicks and checks both the screen and the stored user record or rows. The mall is reached the
 * way a user reaches it, from my points, and the list of a tab is taken from the fragment the
 * pager holds for that tab. Dialogs raised by redeeming are found by polling the shown dialogs,
 * and confirm buttons are clicked by their text.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.dialog.DuiHuanFailDialog;
import com.rendador.meridians.dialog.DuihuanSuccessDialog;
import com.rendador.meridians.dialog.EditQuantityDialog;
import com.rendador.meridians.dialog.YhqSuccessDialog;
import com.rendador.meridians.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** My points and their history, the points mall and redeeming points, with the rules they rest on. */
public class PointsTest extends AppTestBase {
    /**
     * Application context for the intents and for the SPUtils writes that mirror the points
     * balance.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Record returned by login; the tests change it in place and the redeem tests read the
     * server's updates back from it, e.g. pay_points going from 120 to 20 after a coupon is
     * redeemed.
     */
    private Map<String, Object> user;

    /**
     * Runs before each test, so rows left by earlier tests or earlier runs with the same login
     * cannot change the list counts the tests wait for.
     */
    @Before
    public void noPointsYet() {
        user = login("13900009102");
        // Each table is cleared only of rows whose user_id matches this user; other users' rows
        // stay.
        for (String table : new String[]{"integral_log", "user_coupon", "integral_exchange", "address"}) {
            server.store.table(table).removeAll(server.store.where(table, "user_id", user.get("user_id")));
        }
        // Points are stored as strings, the same form the assertions compare against, e.g. "20".
        user.put("pay_points", "0");
        // Removing detect_num lets the credits test assert null until a redemption adds it.
        user.remove("detect_num");
    }

    /**
     * Polls until a dialog of the given type is both among the shown dialogs and still showing,
     * then returns the first such dialog in the shown list.
     */
    static <T extends Dialog> T shown(Class<T> type) {
        // A one-element array lets the lambda hand the match out; it is created as Dialog[] and
        // cast unchecked to the requested type.
        T[] found = (T[]) new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The isShowing check skips dialogs dismissed earlier in the same test, such as
                // the fail dialog closed before the second redeem attempt.
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = type.cast(d);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks the view that shows the text in the dialog (the buttons of a confirm dialog). */
    static void click(Dialog dialog, String text) {
        // If no view in the dialog carries exactly this text, find returns null and performClick
        // throws a NullPointerException, failing the test.
        View button = find(dialog.getWindow().getDecorView(), text);
        button.performClick();
    }

    /**
     * Depth-first, pre-order search for the first TextView, in child order, whose whole text
     * equals the given text; returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Writes the balance both to the server's user record and to SharedPreferences so the two
     * copies agree; points(120) sets both to "120".
     */
    private void points(int points) {
        user.put("pay_points", String.valueOf(points));
        SPUtils.put(app, "pay_points", String.valueOf(points));
    }

    /** The points mall as my points open it, on that tab once its list has loaded. */
    private MyJiFenActivity mall(int tab, int rows) {
        // My points is opened first because the mall is entered through its right-hand entry.
        MyIntegralActivity mine = launch(MyIntegralActivity.class, new Intent(app, MyIntegralActivity.class));
        mine.findViewById(R.id.llyt_right_points).performClick();
        // The mall is launched with the intent my points actually started, so it gets the same
        // extras as on a real visit.
        MyJiFenActivity mall = launch(MyJiFenActivity.class, nextStarted(mine));
        ((ViewPager) mall.findViewById(R.id.vp_essence)).setCurrentItem(tab, false);
        // Waits for the exact row count; a tab that lists a different number of rows never
        // satisfies the wait.
        waitFor(() -> count(list(mall, tab)) == rows);
        return mall;
    }

    /**
     * Gets the tab's fragment through the pager adapter and returns its list view; the fragment's
     * view must already exist, otherwise getView() returns null.
     */
    private static View list(MyJiFenActivity mall, int tab) {
        ViewPager pager = mall.findViewById(R.id.vp_essence);
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return page.getView().findViewById(R.id.xrecy_order_list);
    }

    @Test
    public void myPointsShowTheBalanceAndTheHistoryAPageAtATime() {
        points(120);
        // Even i gives type "1", shown as "+", odd i gives type "2", shown as "-"; the day in
        // add_time grows with i, so row 10 is the newest.
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("user_id", user.get("user_id"));
            log.put("type", i % 2 == 0 ? "1" : "2");
            log.put("exchange_integral", String.valueOf(i));
            log.put("note", "记录" + i);
            log.put("add_time", "2024-01-" + (10 + i) + " 08:00:00");
            server.store.insert("integral_log", "log_id", log);
        }
        MyIntegralActivity mine = launch(MyIntegralActivity.class, new Intent(app, MyIntegralActivity.class));
        assertEquals("120", text(mine, R.id.tv_pay_points));
        RecyclerView history = mine.findViewById(R.id.xrecy_my_points);
        // The first page shows 8 of the 10 rows, newest first, so position 0 is row 10 with "+"
        // and 10.
        waitFor(() -> count(history) == 8);
        View newest = item(history, 0);
        assertEquals("记录10", text(newest, R.id.tv_note));
        assertEquals("+", text(newest, R.id.tv_type));
        assertEquals("10", text(newest, R.id.tv_exchange_integral));

        // Loading more brings in the last 2 rows, for a total of 10.
        loadMore(history);
        waitFor(() -> count(history) == 10);
        // Scrolling makes position 9 bound before item reads it; that position holds row 1, the
        // oldest, with "-".
        history.scrollToPosition(9);
        assertEquals("记录1", text(item(history, 9), R.id.tv_note));
        assertEquals("-", text(item(history, 9), R.id.tv_type));

        // The left-hand entry of my points opens the rules screen.
        mine.findViewById(R.id.llyt_left_points).performClick();
        assertEquals(IntegralRuleActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
    }

    @Test
    public void redeemingACouponTakesThePointsAndPutsTheCouponWithMine() {
        points(120);
        // The coupon tab, tab 0, lists three offers; the second costs 100 points.
        MyJiFenActivity mall = mall(0, 3);
        View second = item(list(mall, 0), 1);
        assertEquals("10元优惠券", text(second, R.id.tv_title));
        assertEquals("100积分", text(second, R.id.tv_integral));
        second.findViewById(R.id.llyt_duihuan).performClick();
        // The latest dialog is the confirm dialog opened by the redeem click.
        click(ShadowDialog.getLatestDialog(), "确定");

        YhqSuccessDialog done = shown(YhqSuccessDialog.class);
        waitFor(() -> "10".equals(done.tv_money.getText().toString()));
        assertEquals("满100可使用", done.tv_condition.getText().toString());
        // The 100-point price is taken on the server: 120 − 100 = 20.
        assertEquals("20", user.get("pay_points"));
        // Exactly one coupon row is created for the user, worth 10.
        List<Map<String, Object>> mine = server.store.where("user_coupon", "user_id", user.get("user_id"));
        assertEquals(1, mine.size());
        assertEquals("10", mine.get(0).get("money"));
        assertEquals("兑换10元优惠券", server.store.where("integral_log", "user_id", user.get("user_id")).get(0).get("note"));
    }

    @Test
    public void testCreditsNeedEnoughPointsAndAreAddedOnceRedeemed() {
        // 100 points are too few for the five-test credit, so the first attempt must be refused.
        points(100);
        MyJiFenActivity mall = mall(2, 2);
        View five = item(list(mall, 2), 1);
        assertEquals("检测5次", text(five, R.id.tv_goods_name));
        five.findViewById(R.id.llyt_duihuan).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        DuiHuanFailDialog refused = shown(DuiHuanFailDialog.class);
        waitFor(() -> "原因：积分不足".equals(refused.tv_yuanyin.getText().toString()));
        // A refusal leaves the balance at 100 and adds no detect_num.
        assertEquals("100", user.get("pay_points"));
        assertEquals(null, user.get("detect_num"));
        // The fail dialog is dismissed so that shown() later finds only the success dialog.
        refused.findViewById(R.id.llyt_duihuan_fail).performClick();

        // With 150 points the same item succeeds; the balance left is 30, so 120 points are taken.
        points(150);
        five.findViewById(R.id.llyt_duihuan).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        DuihuanSuccessDialog done = shown(DuihuanSuccessDialog.class);
        waitFor(() -> "经络检测5次".equals(done.tv_title.getText().toString()));
        assertEquals("30", user.get("pay_points"));
        // detect_num goes from absent to "5", the credit count of this item.
        assertEquals("5", user.get("detect_num"));
    }

    @Test
    public void redeemingGoodsNeedsAnAddressThenTakesThePointsForTheQuantity() {
        points(1000);
        // The goods tab, tab 1, lists three items; the first costs 200 points for a quantity of 1.
        MyJiFenActivity mall = mall(1, 3);
        View goods = item(list(mall, 1), 0);
        assertEquals("艾灸贴（10片装）", text(goods, R.id.tv_goods_name));
        goods.findViewById(R.id.llyt_duihuan).performClick();
        JfdhActivity redeem = launch(JfdhActivity.class, nextStarted(mall));
        assertEquals("合计：200积分", text(redeem, R.id.tv_heji));

        // Redeeming before an address is chosen only shows the choose-an-address toast.
        redeem.findViewById(R.id.llyt_ljdh).performClick();
        waitFor(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> address = new LinkedHashMap<>();
        address.put("user_id", user.get("user_id"));
        address.put("consignee", "张三");
        address.put("mobile", "13900009102");
        address.put("province", "北京市");
        address.put("city", "北京市");
        address.put("district", "海淀区");
        address.put("address", "学院路1号");
        address.put("is_default", "1");
        // The test relies on insert putting the generated address_id into the map, which the
        // exchange row is compared against at the end.
        server.store.insert("address", "address_id", address);
        redeem.findViewById(R.id.llyt_xuanzedizhi).performClick();
        // The picker is started for a result, so its result has to be handed back to the redeem
        // screen by hand with receiveResult.
        Intent pick = shadowOf(redeem).getNextStartedActivityForResult().intent;
        MyAddressActivity picker = launch(MyAddressActivity.class, pick);
        item(picker.findViewById(R.id.xrecy_manger_address), 0).findViewById(R.id.llyt_detail).performClick();
        // Tapping an address ends the picker with result code 222, which the redeem screen
        // accepts.
        assertEquals(222, shadowOf(picker).getResultCode());
        shadowOf(redeem).receiveResult(pick, 222, shadowOf(picker).getResultIntent());
        // The shown address is province, city, district and street joined with no separator.
        assertEquals("北京市北京市海淀区学院路1号", text(redeem, R.id.tv_address));

        // Idling the main looper runs the posted work before the plus click, so the total reads
        // from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        redeem.findViewById(R.id.im_numPlus).performClick();
        // Plus raises the quantity from 1 to 2, so the total is 2 × 200 = 400.
        assertEquals("合计：400积分", text(redeem, R.id.tv_heji));
        shadowOf(Looper.getMainLooper()).idle();
        redeem.findViewById(R.id.llyt_ljdh).performClick();
        waitFor(redeem::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 1000 − 400 = 600 points left after the exchange.
        assertEquals("600", user.get("pay_points"));
        Map<String, Object> exchange = server.store.find("integral_exchange", "user_id", user.get("user_id"));
        // The exchange row records the quantity of 2 and the chosen address.
        assertEquals("2", exchange.get("number"));
        assertEquals(address.get("address_id"), exchange.get("address_id"));
    }

    @Test
    public void plusOrMinusOnAnEmptiedRedeemQuantityGivesOne() {
        // No points are set, so only the quantity editing is exercised, not a redemption.
        MyJiFenActivity mall = mall(1, 3);
        item(list(mall, 1), 0).findViewById(R.id.llyt_duihuan).performClick();
        JfdhActivity redeem = launch(JfdhActivity.class, nextStarted(mall));
        redeem.findViewById(R.id.tv_changNum).performClick();
        EditQuantityDialog dialog = shown(EditQuantityDialog.class);
        // With the field emptied, both plus and minus set the quantity to 1 instead of failing to
        // parse the empty text.
        dialog.et_changNum.setText("");
        dialog.im_numPlus.performClick();
        assertEquals("1", dialog.et_changNum.getText().toString());
        dialog.et_changNum.setText("");
        dialog.im_numMinus.performClick();
        assertEquals("1", dialog.et_changNum.getText().toString());
    }

    @Test
    public void aLoadMoreOfMyPointsThatFailedAsksForThatPageAgain() {
        // Ten rows fill the 8-row first page plus a second page of 2.
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("user_id", user.get("user_id"));
            log.put("type", "1");
            log.put("exchange_integral", String.valueOf(i));
            log.put("note", "记录" + i);
            server.store.insert("integral_log", "log_id", log);
        }
        MyIntegralActivity mine = launch(MyIntegralActivity.class, new Intent(app, MyIntegralActivity.class));
        RecyclerView history = mine.findViewById(R.id.xrecy_my_points);
        waitFor(() -> count(history) == 8);
        // While server.down is set the load-more request fails and the network-error toast
        // appears.
        server.down = true;
        loadMore(history);
        waitFor(() -> "访问网络出错".equals(ShadowToast.getTextOfLatestToast()));
        server.down = false;

        // The request count from before the retry lets only later requests be checked.
        int asked = server.requests.size();
        loadMore(history);
        // The retry must hit the same points-history endpoint; after it settles all 10 rows are
        // listed, so the failed load did not skip the second page.
        waitFor(() -> requestsSince(asked).contains("/index.php/api/IntegralMall/getIntegralLogList"));
        settleRequests();
        assertEquals(10, count(history));
    }
}
