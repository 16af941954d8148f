/*
 * Drives the consultation screens end to end against the test server: the report choice screen
 * opens the expert list, and a tap on an expert starts either the chat or the time-buying screen,
 * depending on what has been stored for that expert. The buying path goes on to the payment screen
 * and checks the order row the server stored. Before each test the meridians_im table is emptied
 * and a user is logged in. Both tests get the list through experts(), which waits for it to fill
 * before any row is tapped.
 */
package com.rendador.meridians.activity;

import static com.rendador.meridians.activity.ShopTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Online consultation: an expert whose chat time is bought opens the chat; one not bought is bought. */
public class ConsultationTest extends AppTestBase {
    /**
     * Set by login() before each test; the first test reads its user_id to store a purchase.
     */
    private Map<String, Object> user;

    @Before
    public void nothingBought() {
        user = login();
        // Emptied before each test so rows stored there by earlier tests don't carry over.
        server.store.table("meridians_im").clear();
    }

    /** The experts, as the report choice screen's 专家咨询 opens them. */
    static ZxzxActivity experts() {
        // The choice screen is launched directly, and its llyt_personal_tailor row is the entry
        // tapped. Robolectric only records the intent that entry starts, so the expert screen is
        // launched from it by hand.
        SelectionReportActivity choice = launch(SelectionReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectionReportActivity.class));
        choice.findViewById(R.id.llyt_personal_tailor).performClick();
        ZxzxActivity screen = launch(ZxzxActivity.class, nextStarted(choice));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.xrecy_zxzx_list);
        // Waits for three rows from the server before returning, so callers can tap rows 0 and 1
        // without meeting an empty adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return screen;
    }

    @Test
    public void anExpertWhoseTimeIsBoughtOpensTheChat() {
        // End of the purchase in Unix seconds, half an hour ahead: a clock at 1,000,000 s gives
        // 1,001,800. The chat intent must carry this same number as a string.
        long end = System.currentTimeMillis() / 1000 + 1800;
        // Stores a purchase for expert id "1" ending at that time; the tap on row 0 is then
        // expected to open ChatActivity.
        FriendsRulesTest.bought(user.get("user_id"), "1", end);
        ZxzxActivity screen = experts();
        item((RecyclerView) screen.findViewById(R.id.xrecy_zxzx_list), 0).findViewById(R.id.llyt_zxzx).performClick();
        Intent chat = nextStarted(screen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13700000001", chat.getStringExtra("userId"));
        assertEquals(String.valueOf(end), chat.getStringExtra("end_time"));
    }

    @Test
    public void anExpertNotBoughtGoesToBuyingTimeAndThePaymentStaysUnpaid() {
        ZxzxActivity screen = experts();
        // Row 1 has no purchase, so its tap must start the buying screen with me_id "2" instead of
        // the chat.
        item((RecyclerView) screen.findViewById(R.id.xrecy_zxzx_list), 1).findViewById(R.id.llyt_zxzx).performClick();
        Intent next = nextStarted(screen);
        assertEquals(GmscActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("me_id"));

        GmscActivity buy = launch(GmscActivity.class, next);
        RecyclerView charges = (RecyclerView) buy.findViewById(R.id.xrecy_zxzx_list);
        // The charge options load from the server; three are expected before row 1 is read and
        // tapped.
        waitFor(() -> charges.getAdapter().getItemCount() == 3);
        assertEquals("60分钟/35元", text(item(charges, 1), R.id.tv_price));
        item(charges, 1).findViewById(R.id.llyt_sf).performClick();
        Intent pay = nextStarted(buy);
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("order_type"));
        assertEquals("35", pay.getStringExtra("heji"));
        // The order is looked up by the id the payment intent carries; its time_lenght must match
        // the 60 minutes of the chosen price.
        List<Map<String, Object>> orders = server.store.where("meridians_order", "order_id", pay.getStringExtra("order_id"));
        assertEquals("60", orders.get(0).get("time_lenght"));

        PaymentMethodActivity payment = launch(PaymentMethodActivity.class, pay);
        click(payment.findViewById(R.id.llyt_zhifubao));
        // Request count taken before paying, so lastIndexOf >= asked only accepts an addPayOrder
        // request made after this click, not one logged earlier.
        int asked = server.requests.size();
        click(payment.findViewById(R.id.llyt_lijizhifu));
        waitFor(() -> server.requests.lastIndexOf("/index.php/api/Pay/addPayOrder") >= asked);
        long t = System.currentTimeMillis();
        // Half a second more of real time lets late callbacks run before checking that the payment
        // screen neither closed nor started another screen and that the order row still reads
        // pay_status "0".
        waitFor(() -> System.currentTimeMillis() - t > 500);
        assertFalse(payment.isFinishing());
        assertNull(shadowOf(payment).getNextStartedActivity());
        assertEquals("0", orders.get(0).get("pay_status"));
    }
}
