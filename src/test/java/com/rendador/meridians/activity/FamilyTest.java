/*
 * Covers family care, bind requests, the user's own test profile and the archive, and holds the
 * screen and list helpers the other family tests share. Tests seed rows straight into the stub
 * server's store, or go through askToBind, then drive screens with clicks. They follow each
 * started intent with open or nextOf and assert on both the shown rows and the stored rows. item
 * and count wait on RecyclerViews whose contents arrive asynchronously, and meTab and care reach
 * the me tab and family care as a given phone's user.
 */
package com.rendador.meridians.activity;

import static com.rendador.meridians.activity.FamilyRulesTest.birthday;
import static com.rendador.meridians.activity.FamilyRulesTest.click;
import static com.rendador.meridians.activity.FamilyRulesTest.enter;
import static com.rendador.meridians.activity.FamilyRulesTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.GroupUserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/** The groups, the people who are tested, family care and the archive, each from its screen. */
public class FamilyTest extends AppTestBase {

    /**
     * The intent targets the test application context, so it can be handed to launch.
     */
    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static void waitForToast(String text) {
        // Polls the latest toast; an earlier toast with the same text already satisfies the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The item view at that position of the list, once the list holds it. */
    static View item(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // A one-element array lets the lambda hand the holder out, since it cannot assign a local
        // variable.
        final RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // The holder is null until the list has bound that position, so the wait covers both the
        // load and the layout.
        waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    static int count(Activity screen, int listId) {
        RecyclerView.Adapter<?> a = ((RecyclerView) screen.findViewById(listId)).getAdapter();
        // A list with no adapter yet counts as empty.
        return a == null ? 0 : a.getItemCount();
    }

    /** Asks, as the user of mobile, to bind other both ways, through AddFamilyActivity; returns that screen. */
    static AddFamilyActivity askToBind(String mobile, String other) {
        login(mobile);
        AddFamilyActivity add = launch(AddFamilyActivity.class, intent(AddFamilyActivity.class));
        ((EditText) add.findViewById(R.id.et_search_by_num)).setText(other);
        click(add, R.id.iv_search_by_num);
        View row = item(add, R.id.xrecy_order_list, 0);
        // The row shows the phone after a label prefix, which is stripped before comparing.
        assertEquals(other, text(row, R.id.tv_mobile).replace("手机号：", ""));
        // Binding opens a dialog; the two-way option is chosen first and then the request is
        // confirmed. No wait follows, so callers wait for the result.
        row.findViewById(R.id.btn_guanlian).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.llyt_shuang).performClick();
        dialog.findViewById(R.id.llyt_guanlian).performClick();
        return add;
    }

    @Test
    public void aBindRequestShowsForTheOtherAndOnceAcceptedListsOnBothSides() {
        Map<String, Object> asker = login("13900000101");
        Map<String, Object> asked = login("13900000102");
        AddFamilyActivity add = askToBind("13900000101", "13900000102");
        waitFor(() -> "已申请".equals(text(item(add, R.id.xrecy_order_list, 0), R.id.btn_guanlian)));

        login("13900000102");
        NewJiaRenActivity requests = launch(NewJiaRenActivity.class, intent(NewJiaRenActivity.class));
        View row = item(requests, R.id.xrecy_order_list, 0);
        // The asker has no nickname set here, and the request row shows "n" followed by the phone.
        assertEquals("n13900000101", text(row, R.id.tv_name));
        assertEquals("双向查看", text(row, R.id.tv_isshuanxiang));
        row.findViewById(R.id.tv_accept).performClick();
        waitFor(() -> "已接受".equals(text(row, R.id.tv_accepted)));
        // After acceptance the accept button is hidden and the accepted label shows.
        assertEquals(View.GONE, row.findViewById(R.id.tv_accept).getVisibility());

        Map<String, Object> bind = server.store.find("family_bind", "user_id", asker.get("user_id"));
        assertEquals(asked.get("user_id"), bind.get("user_id2"));
        // cf_status "2" marks an accepted bind, the same status bound() seeds.
        assertEquals("2", bind.get("cf_status"));
    }

    @Test
    public void myOwnTestProfileIsEditedWithItsPickers() {
        Map<String, Object> me = login("13900000103");
        HomepageActivity home = launch(HomepageActivity.class, intent(HomepageActivity.class));
        QdtbActivity form = open(home, home.findViewById(R.id.llyt_qdtb), QdtbActivity.class);
        // Waits until the form has shown its loaded profile before typing into it.
        waitFor(() -> "0cm".equals(text(form, R.id.tv_height)));
        enter(form, R.id.llyt_name, "李四");
        click(form, R.id.llyt_gender);
        pick("女");
        click(form, R.id.llyt_age);
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -40);
        // A birthday exactly 40 years ago today is 40 whole years, which is the age stored.
        birthday(birth);
        click(form, R.id.llyt_height);
        pick("160");
        click(form, R.id.llyt_weight);
        pick("50");
        enter(form, R.id.llyt_telephone, "13912345678");
        enter(form, R.id.llyt_address, "杭州");
        click(form, R.id.llyt_submit);
        waitFor(form::isFinishing);

        Map<String, Object> mine = server.store.find("detect_user", "user_id", me.get("user_id"));
        assertEquals("李四", mine.get("name"));
        assertEquals("女", mine.get("sex"));
        assertEquals("40", mine.get("age"));
        assertEquals("160", mine.get("height"));
        assertEquals("13912345678", mine.get("mobile"));
        assertEquals("正常", mine.get("figure"));
    }

    @Test
    public void anArchiveEntryAddedListsInMyArchiveAndIsDeleted() {
        login("13900000104");
        HomepageActivity home = meTab();
        DangAnActivity archive = open(home, home.findViewById(R.id.llyt_dangan), DangAnActivity.class);
        // The list request must be seen before the add button is used.
        waitForRequest("/index.php/api/Article/getArticleList");
        click(archive, R.id.ib_actionbar_right);
        Intent next = nextStarted(archive);
        assertEquals(AddFilesActivity.class.getName(), next.getComponent().getClassName());
        AddFilesActivity add = launch(AddFilesActivity.class, next);
        click(add, R.id.btn_tijiao);
        // An empty title is refused with a toast and the screen stays open.
        waitForToast("请输入标题");
        ((EditText) add.findViewById(R.id.et_title)).setText("体检报告");
        ((EditText) add.findViewById(R.id.et_content)).setText("血压正常");
        click(add, R.id.btn_tijiao);
        waitFor(add::isFinishing);

        DangAnActivity shown = launch(DangAnActivity.class, intent(DangAnActivity.class));
        View row = item(shown, R.id.xrecy_order_list, 0);
        assertEquals("体检报告", text(row, R.id.tv_title));
        assertEquals("血压正常", text(row, R.id.tv_description));
        row.findViewById(R.id.iv_delete).performClick();
        waitForToast("删除成功");
        waitFor(() -> count(shown, R.id.xrecy_order_list) == 0);
    }

    @Test
    public void deletingAnArchiveEntryAfterLoadingItsSecondPageReloadsTheListFromItsStart() {
        Map<String, Object> me = login("13900007201");
        // Ten archive entries, numbered 1 to 10 in insert order.
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("cat_id", "98");
            entry.put("user_id", String.valueOf(me.get("user_id")));
            entry.put("title", "档案" + i);
            entry.put("description", "第" + i + "份");
            entry.put("thumb", "");
            entry.put("add_time", "2020-01-01");
            server.store.insert("article", "article_id", entry);
        }
        DangAnActivity archive = launch(DangAnActivity.class, intent(DangAnActivity.class));
        RecyclerView list = archive.findViewById(R.id.xrecy_order_list);
        // The first page shows 8 entries; loading more brings the other 2.
        waitFor(() -> count(archive, R.id.xrecy_order_list) == 8);
        loadMore(list);
        waitFor(() -> count(archive, R.id.xrecy_order_list) == 10);

        list.scrollToPosition(0);
        View first = item(archive, R.id.xrecy_order_list, 0);
        // The list runs newest first, so entry 10 heads it.
        assertEquals("档案10", text(first, R.id.tv_title));
        first.findViewById(R.id.iv_delete).performClick();
        waitForToast("删除成功");
        // Lets the delete and the reload that follows finish before counting.
        settleRequests();
        // After the delete the list holds only its first page again: 9 entries remain and the
        // first page shows 8, headed by entry 9.
        assertEquals(8, count(archive, R.id.xrecy_order_list));
        assertEquals("档案9", text(item(archive, R.id.xrecy_order_list, 0), R.id.tv_title));
    }

    /** Clicks the view and opens the screen it starts, which must be of that type. */
    static <T extends Activity> T open(Activity from, View clicked, Class<T> type) {
        // Checks the started intent's target class before launching it, so a wrong screen fails
        // here rather than on a cast.
        clicked.performClick();
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    static Intent nextOf(Activity from, View clicked) {
        clicked.performClick();
        return nextStarted(from);
    }

    /**
     * Seeds an accepted bind (cf_status "2") from asker to asked. The tests show cfType "1" as
     * one-way and "2" as two-way.
     */
    static Map<String, Object> bound(Map<String, Object> asker, Map<String, Object> asked, String cfType) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", asker.get("user_id"));
        row.put("user_id2", asked.get("user_id"));
        row.put("cf_type", cfType);
        row.put("cf_status", "2");
        return server.store.insert("family_bind", "cf_id", row);
    }

    /** The home screen with its me tab shown. */
    static HomepageActivity meTab() {
        HomepageActivity home = launch(HomepageActivity.class, intent(HomepageActivity.class));
        // Switches to the me tab and waits until its family-care entry exists.
        home.findViewById(R.id.tv_geren).performClick();
        waitFor(() -> home.findViewById(R.id.llyt_guanai_jiaren) != null);
        return home;
    }

    /** Family care, from the me tab, as the user of that phone. */
    static GuanAiJiaRenActivity care(String mobile) {
        login(mobile);
        HomepageActivity home = meTab();
        return open(home, home.findViewById(R.id.llyt_guanai_jiaren), GuanAiJiaRenActivity.class);
    }

    @Test
    public void familyCareListsBoundMembersOnBothSidesOpensTheirReportsAndUnbinds() {
        Map<String, Object> a = login("13900000211");
        Map<String, Object> b = login("13900000212");
        b.put("nickname", "老王");
        bound(a, b, "2");
        GuanAiJiaRenActivity theirs = care("13900000212");
        // The other side sees the asker under the default "n" plus phone name.
        assertEquals("n13900000211", text(item(theirs, R.id.xrecy_order_list, 0), R.id.tv_name));

        GuanAiJiaRenActivity mine = care("13900000211");
        View row = item(mine, R.id.xrecy_order_list, 0);
        assertEquals("老王", text(row, R.id.tv_name));
        assertEquals("双向查看", text(row, R.id.tv_isshuanxiang));
        // The report link starts the report screen with a GroupUserBean whose du_id matches the
        // du_id extra and points at the bound member's detect_user row.
        Intent report = nextOf(mine, row.findViewById(R.id.llyt_presentation));
        assertEquals(FamilyJLReportActivity.class.getName(), report.getComponent().getClassName());
        GroupUserBean shown = (GroupUserBean) report.getSerializableExtra("groupUserBean");
        assertEquals(shown.getDu_id(), report.getStringExtra("du_id"));
        assertEquals(b.get("user_id"), server.store.find("detect_user", "du_id", shown.getDu_id()).get("user_id"));

        row.findViewById(R.id.iv_delete).performClick();
        waitForToast("删除成功");
        waitFor(() -> count(mine, R.id.xrecy_order_list) == 0);
        // Unbinding removes the bind row from the store.
        assertNull(server.store.find("family_bind", "user_id", a.get("user_id")));
    }

    @Test
    public void oneWayBindingShowsReportsOnlyToTheOneAskedAndNewRequestsAreCounted() {
        Map<String, Object> a = login("13900000221");
        Map<String, Object> b = login("13900000222");
        bound(a, b, "1");
        // A second, pending request to the same asked user gives them one new request to count.
        askToBind("13900000223", "13900000222");

        GuanAiJiaRenActivity asker = care("13900000221");
        View row = item(asker, R.id.xrecy_order_list, 0);
        assertEquals("单向查看", text(row, R.id.tv_isshuanxiang));
        // For a one-way bind, the asker's row hides the report link.
        assertEquals(View.GONE, row.findViewById(R.id.llyt_presentation).getVisibility());

        GuanAiJiaRenActivity asked = care("13900000222");
        waitFor(() -> "1".equals(text(asked, R.id.tv_new_fam)));
        View other = item(asked, R.id.xrecy_order_list, 0);
        assertEquals(View.VISIBLE, other.findViewById(R.id.llyt_testing).getVisibility());
        Intent tests = nextOf(asked, other.findViewById(R.id.llyt_testing));
        assertEquals(FamilyTestReportActivity.class.getName(), tests.getComponent().getClassName());
        // The asked user's testing link opens the test report screen with type "2".
        assertEquals("2", tests.getStringExtra("type"));
        NewJiaRenActivity requests = open(asked, asked.findViewById(R.id.iv_new_fam), NewJiaRenActivity.class);
        // The seeded accepted bind lists first, and the pending request second with its accept
        // button shown.
        assertEquals("已接受", text(item(requests, R.id.xrecy_order_list, 0), R.id.tv_accepted));
        assertEquals("n13900000223", text(item(requests, R.id.xrecy_order_list, 1), R.id.tv_name));
        assertEquals(View.VISIBLE, item(requests, R.id.xrecy_order_list, 1).findViewById(R.id.tv_accept).getVisibility());
    }

    @Test
    public void theMemberAfterAnUnboundOneWayMemberShowsTheirTestAndReportButtons() {
        Map<String, Object> me = login("13900007211");
        bound(me, login("13900007212"), "1");
        bound(me, login("13900007213"), "2");
        GuanAiJiaRenActivity care = care("13900007211");
        waitFor(() -> count(care, R.id.xrecy_order_list) == 2);
        View oneWay = item(care, R.id.xrecy_order_list, 0);
        // The one-way member at the top has its testing link hidden.
        assertEquals(View.GONE, oneWay.findViewById(R.id.llyt_testing).getVisibility());
        oneWay.findViewById(R.id.iv_delete).performClick();
        waitForToast("删除成功");
        waitFor(() -> count(care, R.id.xrecy_order_list) == 1);

        View next = item(care, R.id.xrecy_order_list, 0);
        assertEquals("n13900007213", text(next, R.id.tv_name));
        // Once the one-way row is deleted, the two-way member moves to position 0, and its testing
        // and report links must both be visible.
        assertEquals(View.VISIBLE, next.findViewById(R.id.llyt_testing).getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.llyt_presentation).getVisibility());
    }
}
