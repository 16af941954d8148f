/*
 * Drives each screen that the me tab leads to against the test server. It taps views, waits with
 * waitFor until the screen's loads have answered, and then checks views, toasts, started intents
 * and rows in server.store. Screens that need a user get one from login() first, and
 * server.requests shows whether a request was sent at all. The static helpers search a root view
 * depth-first for views by type or by visible label. MeTabTest imports input, click and shown from
 * here.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.ShareDataBean;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.website.Http;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The screens that the me tab's rows open (feedback, messages, the message centre, about, invite,
 * my profile), each opened with the intent that its row sends, on the server stand-in.
 */
public class MeScreensTest extends AppTestBase {
    /**
     * The path of the feedback request, which must be missing from server.requests after a blank
     * submission.
     */
    private static final String OPINION = "/index.php/api/User/opinion";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Launches the activity through AppTestBase.launch with a bare explicit intent that carries no
     * extras.
     */
    private <T extends Activity> T open(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    @Test
    public void feedbackIsStoredAndEmptyFeedbackIsNotSent() {
        Map<String, Object> user = login();
        FeedbackActivity screen = open(FeedbackActivity.class);
        EditText content = screen.findViewById(R.id.et_content);
        // The content is whitespace only, so it must be treated as empty: the prompt toast appears
        // and no request goes out.
        content.setText("   ");
        screen.findViewById(R.id.btn_tijiao).performClick();
        assertEquals("请填写您宝贵意见", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains(OPINION));

        // The spaces around the text show, in the stored content checked below, that the screen
        // trims before sending.
        content.setText(" 希望报告能导出 ");
        // A waitFor whose condition holds at once sits between the two taps on the submit button.
        waitFor(() -> true);
        screen.findViewById(R.id.btn_tijiao).performClick();
        // The screen finishing is what the test waits on before it reads the user's opinion rows.
        waitFor(screen::isFinishing);
        List<Map<String, Object>> stored = server.store.where("opinion", "user_id", user.get("user_id"));
        // The newest submission is taken as the last row that where returns for this user.
        assertEquals("希望报告能导出", stored.get(stored.size() - 1).get("content"));
    }

    @Test
    public void personalAndSystemMessagesOnTheirTabsAndOneInFull() throws Exception {
        // The counts below expect this user to have one personal message and two system messages
        // on the server.
        login(TEST_MOBILE);
        AllXiaoXiActivity screen = open(AllXiaoXiActivity.class);
        ViewPager pager = screen.findViewById(R.id.vp_essence);
        assertEquals("个人消息", pager.getAdapter().getPageTitle(0));
        // rows gives -1 until page 0 has a list with an adapter, so the wait cannot pass on an
        // unbuilt page.
        waitFor(() -> rows(pager, 0) == 1);
        RecyclerView personal = lists(pager).get(0);
        assertEquals("欢迎加入", title(personal, 0));

        // Moves to the system page without smooth scrolling. The wait then needs that page's list
        // to have exactly two rows.
        pager.setCurrentItem(1, false);
        waitFor(() -> rows(pager, 1) == 2);
        assertEquals("新功能上线", title(lists(pager).get(1), 0));

        // The intent this row starts is only recorded under Robolectric, so it is launched by hand
        // on the next lines.
        personal.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(screen);
        MsgInfoActivity info = launch(MsgInfoActivity.class, detail);
        assertEquals("欢迎加入", ((TextView) info.findViewById(R.id.tv_actionbar_title)).getText().toString());
        // the page that the screen's WebView posts for (Robolectric's WebView loads nothing)
        String page = new OkHttpClient().newCall(new Request.Builder().url(Http.GETMSGINFO_URL).post(new FormBody.Builder()
                .add("token", (String) SPUtils.get(info, "token", ""))
                .add("message_id", detail.getStringExtra("message_id")).build()).build()).execute().body().string();
        // The page text is passed as the failure message, so a failure shows what the server
        // returned for that token and message_id.
        assertTrue(page, page.contains("连接检测设备后"));
    }

    @Test
    public void messageCentreListsEveryMessageOfTheUserAndOpensOne() {
        Map<String, Object> user = login();
        XiaoXiActivity screen = open(XiaoXiActivity.class);
        RecyclerView list = screen.findViewById(R.id.xrecy_order_list);
        // Three rows are expected for this user. Row 0 must match the user's first message in the
        // store, as checked at the end.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View row = item(list, 0);
        assertEquals("欢迎加入", text(row, R.id.tv_nickname));
        assertEquals("感谢您注册，开始您的第一次经络检测吧", text(row, R.id.tv_mobile));
        row.performClick();
        Intent detail = nextStarted(screen);
        assertEquals(MsgInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("欢迎加入", detail.getStringExtra("title"));
        // The intent's message_id must equal the first message row that the store holds for this
        // user id.
        assertEquals(server.store.where("message", "user_id", user.get("user_id")).get(0).get("message_id"), detail.getStringExtra("message_id"));
    }

    @Test
    public void aboutUs() {
        AboutOurActivity screen = open(AboutOurActivity.class);
        assertEquals("关于我们", ((TextView) screen.findViewById(R.id.tv_actionbar_title)).getText().toString());
    }

    @Test
    public void inviteLoadsWhatToShareAndAsksALoggedOutUserToLogIn() throws Exception {
        // No one is logged in yet, so the screen shows the log-in toast instead of share data.
        InvitingActivity loggedOut = open(InvitingActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The share row is tapped with no share data loaded. The test only requires that this tap
        // does not throw.
        loggedOut.findViewById(R.id.llyt_weixin).performClick();

        Map<String, Object> user = login();
        InvitingActivity screen = open(InvitingActivity.class);
        // shareDataBean is a private field, so it is read by reflection. A non-null value means
        // the share request has answered.
        Field data = InvitingActivity.class.getDeclaredField("shareDataBean");
        data.setAccessible(true);
        waitFor(() -> get(data, screen) != null);
        ShareDataBean share = (ShareDataBean) get(data, screen);
        // Both URLs start with server.url(), and the invite link ends with the logged-in user's
        // id.
        assertEquals(server.url() + "/img/share.png", share.getImage_url());
        assertEquals(server.url() + "/share?inviter=" + user.get("user_id"), share.getShare_url());
        screen.findViewById(R.id.llyt_weixin).performClick();
        // Gives the work queued by the share tap a pass before the test ends.
        waitFor(() -> true);
    }

    @Test
    public void profileIsEditedAndSavedWithANewHeadPicture() throws Exception {
        Map<String, Object> user = login("13900000521");
        GeRenInfoActivity screen = open(GeRenInfoActivity.class);
        // The telephone text showing the login mobile means the profile has loaded.
        waitFor(() -> "13900000521".equals(text(screen, R.id.tv_telephone)));

        screen.findViewById(R.id.llyt_name).performClick();
        // An empty nickname is entered first, so the first save must be refused with the nickname
        // prompt.
        input(screen, "");
        waitFor(() -> true);
        screen.findViewById(R.id.llyt_baocun).performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        screen.findViewById(R.id.llyt_name).performClick();
        input(screen, "小林");
        waitFor(() -> true);
        screen.findViewById(R.id.llyt_height).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        NumberPicker picker = find(wheel.getWindow().getDecorView(), NumberPicker.class).get(0);
        // Picker value 125 shows as 175 in tv_height, as the next assertion requires, so the
        // picker's values sit 50 below the heights they stand for.
        picker.setValue(175 - 50);
        click(wheel.getWindow().getDecorView(), "确定");
        assertEquals("175", text(screen, R.id.tv_height));

        waitFor(() -> true);
        screen.findViewById(R.id.llyt_addto).performClick();
        // The add row starts an activity for a result. Its intent is kept so that a result can be
        // handed back to it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("head", ".png");
        // Copies a png from the repository into a temp file, so the screen receives a real file
        // URI as the picked image.
        Files.copy(new File("stubs/server/stubserver/placeholder.png").toPath(), png.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The user map in the store gets an /img/head_ path in head_pic once the upload has been
        // handled.
        waitFor(() -> String.valueOf(user.get("head_pic")).contains("/img/head_"));
        // head_pic holds a {base} prefix. Removing it leaves the path the test waits for among the
        // server's requests.
        waitForRequest(String.valueOf(user.get("head_pic")).replace("{base}", ""));

        // Saving sends the nickname and height chosen above. Both are then read back from the
        // stored user map.
        screen.findViewById(R.id.llyt_baocun).performClick();
        waitFor(screen::isFinishing);
        assertEquals("小林", user.get("nickname"));
        assertEquals("175", user.get("height"));
    }

    /** Types the value into the open input dialog and confirms it. */
    static void input(Activity screen, String value) {
        // The input field is taken as the last EditText in a depth-first walk of the screen's
        // content view.
        View content = screen.findViewById(android.R.id.content);
        List<EditText> fields = find(content, EditText.class);
        fields.get(fields.size() - 1).setText(value);
        click(content, "确定");
    }

    static void click(View root, String label) {
        // Fails with the AssertionError from shown when no visible view carries the label.
        shown(root, label).performClick();
    }

    /** The text shown under root with that label. */
    static TextView shown(View root, String label) {
        // Returns the first visible match in depth-first order, so a view with the same text that
        // is not shown is never tapped.
        for (TextView view : find(root, TextView.class)) {
            if (label.equals(view.getText().toString()) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no " + label);
    }

    /**
     * Adds root before its children, recursively, so the result follows view-tree order and
     * contains root itself when root matches.
     */
    private static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The lists of the pager's pages, in the order the pages were made. */
    private static List<RecyclerView> lists(ViewPager pager) {
        return find(pager, RecyclerView.class);
    }

    /** The rows shown on that page, -1 while it has loaded none. */
    private static int rows(ViewPager pager, int page) {
        List<RecyclerView> lists = lists(pager);
        // A page that is not built yet, or whose list has no adapter, counts as -1, so even a wait
        // for 0 rows cannot pass before the list exists.
        RecyclerView.Adapter<?> adapter = lists.size() > page ? lists.get(page).getAdapter() : null;
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line then throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            // Turns the checked exception into an AssertionError, so get can be called inside
            // waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void afterARotationTheSystemTabStillListsSystemMessages() {
        login(TEST_MOBILE);
        // rotated returns the activity after a configuration change. pageList finds page 1's list
        // through that activity's fragment manager.
        AllXiaoXiActivity screen = rotated(AllXiaoXiActivity.class, new Intent(app, AllXiaoXiActivity.class)).get();
        RecyclerView system = pageList(screen.getSupportFragmentManager(), screen.findViewById(R.id.vp_essence), 1, R.id.xrecy_order_list);
        waitFor(() -> system.getAdapter().getItemCount() == 2);
        assertEquals("新功能上线", text(item(system, 0), R.id.tv_title));
    }
}
