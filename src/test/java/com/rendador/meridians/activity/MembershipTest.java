/*
 * Logs in an ordinary user before each test, then drives the membership screen and the screen that
 * buys a membership. It checks the level and end date on the stored user and on screen.
 * PayTask.PAID decides whether an Alipay payment succeeds. The one test that sets it resets it in
 * a finally, so other tests pay without success. addPayOrders counts the requests that place an
 * order, so a test can wait for each new one.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Map;

/** My membership, and buying one: unpaid by default, paid only where a test sets Alipay to paid. */
public class MembershipTest extends AppTestBase {
    private static final String ADD_PAY_ORDER = "/index.php/api/Pay/addPayOrder";
    private final Context app = RuntimeEnvironment.getApplication();
    private Map<String, Object> user;

    @Before
    public void ordinaryUser() {
        // Level 1 with both end dates removed, so each test starts as a non-member whatever
        // earlier tests stored for this mobile.
        user = login("13900009103");
        user.put("level", "1");
        user.remove("members_time");
        user.remove("vip_members_time");
    }

    private MemGradeActivity grade() {
        MemGradeActivity grade = launch(MemGradeActivity.class, new Intent(app, MemGradeActivity.class));
        // Returns once the screen has requested the user's info, so the checks that follow see the
        // level it loaded.
        waitForRequest("/index.php/api/User/getUserInfo");
        return grade;
    }

    private OpenMemberActivity openMember(MemGradeActivity grade) {
        grade.findViewById(R.id.llyt_open_mem).performClick();
        OpenMemberActivity open = launch(OpenMemberActivity.class, nextStarted(grade));
        // The 30.00 price appears once the plans have loaded, and only then is the screen
        // returned.
        waitFor(() -> "30.00".equals(text(open, R.id.tv_jiaqian)));
        return open;
    }

    /** A click on the bound view, once ButterKnife lets clicks through again. */
    private static void tap(Activity screen, int id) {
        // Idling the main looper first runs the posted work, so taps made back to back all take
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private long addPayOrders() {
        // Counts every addPayOrder request made since the server started, not just in this test.
        // Callers compare it with a count taken before their taps.
        return server.requests.stream().filter(ADD_PAY_ORDER::equals).count();
    }

    @Test
    public void myMembershipShowsTheLevelAndWhenItEnds() {
        MemGradeActivity grade = grade();
        // At level 1 the first badge is shown and the end-date text is gone.
        waitFor(() -> grade.findViewById(R.id.iv_huiyuan1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grade.findViewById(R.id.tv_members).getVisibility());

        user.put("level", "3");
        user.put("vip_members_time", "2030-06-30");
        MemGradeActivity vip = grade();
        waitFor(() -> vip.findViewById(R.id.iv_huiyuan3).getVisibility() == View.VISIBLE);
        assertEquals("您的会员到期时间为：2030-06-30", text(vip, R.id.tv_members));
    }

    @Test
    public void aPaymentThatDoesNotGoThroughLeavesTheLevelAsItWas() {
        OpenMemberActivity open = openMember(grade());
        assertEquals("30.00", text(open, R.id.tv_heji));
        tap(open, R.id.btn_baoyue2);
        // btn_baoyue2 raises the total from 30.00 to 90.00. The orders it places are stored with
        // number 3, as checked below.
        assertEquals("90.00", text(open, R.id.tv_heji));

        long asked = addPayOrders();
        // Pays twice, first with the default method and then with Alipay chosen. Each tap adds
        // exactly one order, and neither is paid because PAID is false.
        tap(open, R.id.llyt_lijizhifu);
        waitFor(() -> addPayOrders() == asked + 1);
        tap(open, R.id.llyt_zhifubao);
        tap(open, R.id.llyt_lijizhifu);
        waitFor(() -> addPayOrders() == asked + 2);
        long t = System.currentTimeMillis();
        // Waits another half second, so a late success would have finished the screen or raised
        // the level before those checks run.
        waitFor(() -> System.currentTimeMillis() - t > 500);

        assertFalse(open.isFinishing());
        assertEquals("1", user.get("level"));
        // Both orders stay in the store with pay_status 0.
        assertEquals(2, server.store.where("members_order", "user_id", user.get("user_id")).stream()
                .filter(o -> "0".equals(o.get("pay_status")) && "3".equals(o.get("number"))).count());
        MemGradeActivity again = grade();
        waitFor(() -> again.findViewById(R.id.iv_huiyuan1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPaidYearRaisesTheLevelAndSetsWhenItEnds() {
        OpenMemberActivity open = openMember(grade());
        tap(open, R.id.btn_baonian1);
        assertEquals("298.00", text(open, R.id.tv_heji));
        tap(open, R.id.llyt_zhifubao);
        // Alipay reports success only for the tap inside this try.
        PayTask.PAID = true;
        try {
            tap(open, R.id.llyt_lijizhifu);
            waitFor(open::isFinishing);
        } finally {
            PayTask.PAID = false;
        }
        // A paid year ends one year after today, by the date of the machine that runs the test.
        String until = LocalDate.now().plusYears(1).toString();
        assertEquals("3", user.get("level"));
        assertEquals(until, user.get("vip_members_time"));
        MemGradeActivity grade = grade();
        waitFor(() -> grade.findViewById(R.id.iv_huiyuan3).getVisibility() == View.VISIBLE);
        assertEquals("您的会员到期时间为：" + until, text(grade, R.id.tv_members));
        View bills = launch(ZhangDanActivity.class, new Intent(app, ZhangDanActivity.class)).findViewById(R.id.xrecy_order_list);
        // The bill list then holds only this one membership payment, dated today.
        waitFor(() -> count(bills) == 1);
        assertEquals("开通会员", text(item(bills, 0), R.id.tv_name));
        assertTrue(text(item(bills, 0), R.id.tv_time).startsWith(LocalDate.now().toString()));
    }
}
