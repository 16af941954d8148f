/*
 * Drives the daily sign-in flow through Robolectric, starting from the points screen so that the
 * calendar screen is opened with the intent the app itself started. The first test reads the month
 * header and the totals line, signs in once, and checks the success dialog, the user's points and
 * the stored sign-in row. It then shows that a second sign-in on the same day is refused without
 * changing the points, and that stepping back a month moves the header. The second test shows that
 * destroying the screen before its month reply is handled does not throw.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.dialog.SignSuccessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

public class CalendarSignTest extends AppTestBase {
    /**
     * Used only to build the intents that open the screens.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Walks every dialog Robolectric recorded as shown and returns the first one of the type that
     * is still showing, so a dismissed dialog is skipped. If none matches, the test fails with an
     * AssertionError that names the type, rather than with a null pointer later on.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void signingInTodayAddsPointsMarksTheDayAndIsRefusedTheSecondTime() {
        Map<String, Object> user = login("13900009101");
        MyIntegralActivity points = launch(MyIntegralActivity.class, new Intent(app, MyIntegralActivity.class));
        points.findViewById(R.id.llyt_sign_in).performClick();
        // The click only starts an intent; checking its target class before launching it proves
        // that the button leads to the calendar screen.
        Intent next = nextStarted(points);
        assertEquals(CalendarSignActivity.class.getName(), next.getComponent().getClassName());

        // Launched from the same intent rather than a new one, so anything the points screen put
        // into it reaches the calendar.
        CalendarSignActivity sign = launch(CalendarSignActivity.class, next);
        LocalDate today = LocalDate.now();
        TextView month = sign.findViewById(R.id.tv_calendar_show2);
        // The header is the year, a spaced dot, then the month with no leading zero; month 3 reads
        // as "<year> . 3".
        assertEquals(today.getYear() + " . " + today.getMonthValue(), month.getText().toString());
        TextView totals = sign.findViewById(R.id.tv_cumulative_continuous);
        // Polled because the totals arrive with the server's reply; a freshly logged-in user
        // starts at zero days.
        waitFor(() -> "累计签到0天，连续签到0天".equals(totals.getText().toString()));

        sign.findViewById(R.id.llyt_qiandao).performClick();
        waitFor(() -> "累计签到1天，连续签到1天".equals(totals.getText().toString()));
        // shown fails at once if the success dialog never appeared; its tv_integral field holds
        // the award text.
        SignSuccessDialog dialog = shown(SignSuccessDialog.class);
        assertEquals("获得10积分", dialog.tv_integral.getText().toString());
        // The map that login returned is read again, and it now carries the new balance as a
        // string: 0 plus 10 gives "10".
        assertEquals("10", user.get("pay_points"));
        // The user's signin row stores its date in LocalDate's ISO form (year-month-day), so it is
        // compared with today.toString().
        assertEquals(today.toString(), server.store.where("signin", "user_id", user.get("user_id")).get(0).get("date"));

        sign.findViewById(R.id.llyt_qiandao).performClick();
        // Polled until the refusal toast shows after the second click.
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // An unchanged balance proves that the refused click awarded nothing.
        assertEquals("10", user.get("pay_points"));

        sign.findViewById(R.id.calendar_previous2).performClick();
        // minusMonths also crosses the year, so January steps back to December of the year before,
        // and the header must follow.
        LocalDate before = today.minusMonths(1);
        assertEquals(before.getYear() + " . " + before.getMonthValue(), month.getText().toString());
        // The request log shows that the month's sign-in info was fetched from this path.
        assertTrue(server.requests.contains("/index.php/api/User/getSigninInfo"));
    }

    @Test
    public void leavingTheSignInScreenBeforeTheMonthArrivesDoesNotCrash() throws Exception {
        login("13900009111");
        ActivityController<CalendarSignActivity> sign;
        // the server answers only once the screen is up (it holds its store while answering)
        synchronized (server.store) {
            sign = Robolectric.buildActivity(CalendarSignActivity.class, new Intent(app, CalendarSignActivity.class)).setup();
        }
        // the month's answer is in and posted to the main looper, but not yet handled
        waitForAnswersPosted();
        // Confirms that the month request really went out, so the teardown below races a real
        // reply.
        assertTrue(server.requests.contains("/index.php/api/User/getSigninInfo"));
        // The whole lifecycle is run down while the posted reply still waits in the main looper's
        // queue.
        sign.pause().stop().destroy();
        // Idling runs the queued reply against the destroyed screen; an exception from its handler
        // would fail the test here.
        shadowOf(Looper.getMainLooper()).idle();
        // Checks that destruction completed despite the late reply.
        assertTrue(sign.get().isDestroyed());
    }
}
