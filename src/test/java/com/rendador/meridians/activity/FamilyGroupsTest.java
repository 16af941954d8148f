/*
 * Drives the group screens against the stub server and checks both what they show and what the
 * server's store holds. Tests seed rows straight into the store with group and person, then open
 * screens by clicking through them (open, nextOf) or by launching a built intent, and wait for
 * asynchronous list loads before asserting. The first test also replaces the stub's handler for
 * the detect-user list request through reflection on its private actions map. The wrapper records
 * each duc_id it is sent and passes the request to the saved handler, which is put back in a
 * finally block. Click, typing and picker helpers come from FamilyRulesTest, and screen and list
 * helpers from FamilyTest.
 */
package com.rendador.meridians.activity;

import static com.rendador.meridians.activity.FamilyRulesTest.click;
import static com.rendador.meridians.activity.FamilyRulesTest.enter;
import static com.rendador.meridians.activity.FamilyRulesTest.pick;
import static com.rendador.meridians.activity.FamilyTest.intent;
import static com.rendador.meridians.activity.FamilyTest.nextOf;
import static com.rendador.meridians.activity.FamilyTest.open;
import static com.rendador.meridians.activity.FamilyTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.GroupUserBean;

import org.junit.Test;

import stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The test groups and the people in them, from the group screens the device tab opens. */
public class FamilyGroupsTest extends AppTestBase {

    /**
     * Stores a detect_user_cate row owned by the given user, with an empty head_img, under the key
     * column duc_id. Callers read duc_id from the returned row to tie people and screens to this
     * group.
     */
    static Map<String, Object> group(Map<String, Object> user, String name) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", user.get("user_id"));
        row.put("group_name", name);
        row.put("head_img", "");
        return server.store.insert("detect_user_cate", "duc_id", row);
    }

    /**
     * Copies both duc_id and user_id from the group row, so the person sits in that group under
     * the same owner. du_type "2" keeps it apart from the user's own record, which the first test
     * picks out by du_type "1".
     */
    static Map<String, Object> person(Map<String, Object> group, String name, String mobile) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("duc_id", group.get("duc_id"));
        row.put("user_id", group.get("user_id"));
        row.put("name", name);
        row.put("mobile", mobile);
        row.put("du_type", "2");
        return server.store.insert("detect_user", "du_id", row);
    }

    /** The home screen, which opens on the device tab. */
    static HomepageActivity home() {
        return launch(HomepageActivity.class, intent(HomepageActivity.class));
    }

    /**
     * The testType extra is passed through unchanged; the tests here use "fuwen" and "jingluo".
     */
    static GroupActivity groups(String testType) {
        return launch(GroupActivity.class, intent(GroupActivity.class).putExtra("testType", testType));
    }

    @Test
    public void groupsListTheirPeopleAndASearchFindsOne() throws Exception {
        // The nickname is set on the returned user map before any screen opens, and the group
        // screen is later expected to show it in its own-record row.
        Map<String, Object> user = login("13900000201");
        user.put("nickname", "小明");
        Map<String, Object> family = group(user, "家人");
        person(family, "王五", "13911111111");
        Map<String, Object> found = person(family, "赵六", "13922222222");

        HomepageActivity home = home();
        GroupActivity screen = open(home, home.findViewById(R.id.iv_fine_tune), GroupActivity.class);
        View row = FamilyTest.item(screen, R.id.xrecy_group_list, 0);
        assertEquals("家人", text(row, R.id.tv_group_name));
        // The count label reflects the two people seeded into the group.
        assertEquals("2人", text(row, R.id.tv_group_num));
        // The own-record name arrives through a request, so the test polls for it rather than
        // reading it once.
        waitFor(() -> "小明".equals(text(screen, R.id.tv_benren_name)));
        GroupUsersActivity people = open(screen, row.findViewById(R.id.llyt_group), GroupUsersActivity.class);
        waitFor(() -> FamilyTest.count(people, R.id.xrecy_group_users) == 2);
        assertEquals("王五", text(FamilyTest.item(people, R.id.xrecy_group_users, 0), R.id.tv_name));
        assertEquals("经络报告", text(FamilyTest.item(people, R.id.xrecy_group_users, 0), R.id.tv_report_type));

        // The search is typed on the group screen and run from the keyboard's search action, not
        // from a button.
        EditText search = screen.findViewById(R.id.et_search_group);
        search.setText("赵");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search starts a new GroupUsersActivity marked with response_type "search" instead of
        // filtering in place; the test launches that intent itself.
        Intent next = nextStarted(screen);
        assertEquals("search", next.getStringExtra("response_type"));
        GroupUsersActivity one = launch(GroupUsersActivity.class, next);
        // Only one of the two seeded names contains the searched character, so exactly one row is
        // expected.
        waitFor(() -> FamilyTest.count(one, R.id.xrecy_group_users) == 1);
        assertEquals("赵六", text(FamilyTest.item(one, R.id.xrecy_group_users, 0), R.id.tv_name));
        search.setText("钱八");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A name that matches nobody ends in a toast rather than a new screen.
        waitForToast("没有找到该用户");

        openXUtilsClicks();
        GroupHistoryActivity history = open(home, home.findViewById(R.id.llyt_jcbg), GroupHistoryActivity.class);
        GroupUsersHistoryActivity reports = open(history,
                FamilyTest.item(history, R.id.xrecy_group_list, 0).findViewById(R.id.llyt_group), GroupUsersHistoryActivity.class);
        // Position 1 is the second person seeded, whose report row must start the report screen
        // carrying that person's du_id and a GroupUserBean for them.
        Intent report = nextOf(reports, FamilyTest.item(reports, R.id.xrecy_group_users, 1).findViewById(R.id.llyt_presentation));
        assertEquals(FamilyJLReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(found.get("du_id"), report.getStringExtra("du_id"));
        assertEquals("赵六", ((GroupUserBean) report.getSerializableExtra("groupUserBean")).getName());

        // the history's keyboard search, too, is made in the user's own record's group
        List<String> groups = new CopyOnWriteArrayList<>();
        // The private handler map is fetched so the original handler for the list request can be
        // saved, wrapped and restored afterwards.
        Map<String, StubServer.Action> actions = actions();
        // Handlers are keyed by the API prefix plus the path, while server.on below is given the
        // bare path.
        StubServer.Action searching = actions.get(StubServer.API + "User/getDetectUserList");
        // Records the duc_id of each list request, "" when it is absent, then delegates so the
        // screen still gets the normal answer.
        server.on("User/getDetectUserList", req -> {
            groups.add(req.get("duc_id", ""));
            return searching.handle(req);
        });
        // The restore sits in finally so the wrapper is removed even when the assertion inside
        // fails.
        try {
            EditText historySearch = history.findViewById(R.id.et_search_group);
            historySearch.setText("赵");
            historySearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("search", nextStarted(history).getStringExtra("response_type"));
        } finally {
            actions.put(StubServer.API + "User/getDetectUserList", searching);
        }
        // The user's own record is the detect_user row of this user with du_type "1"; get() fails
        // the test if there is none.
        Map<String, Object> own = server.store.where("detect_user", "user_id", String.valueOf(user.get("user_id"))).stream()
                .filter(du -> "1".equals(du.get("du_type"))).findFirst().get();
        // Exactly one list request is expected, and it must carry the own record's group id rather
        // than the seeded family group's.
        assertEquals(Collections.singletonList(own.get("duc_id").toString()), groups);
    }

    /**
     * Reads StubServer's private actions map by reflection, so the entries the test puts or
     * replaces change the live server's handling. The cast is unchecked, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, StubServer.Action> actions() throws Exception {
        Field f = StubServer.class.getDeclaredField("actions");
        f.setAccessible(true);
        return (Map<String, StubServer.Action>) f.get(server);
    }

    @Test
    public void aGroupIsAddedRenamedAndDeleted() {
        Map<String, Object> user = login("13900000202");
        GroupActivity screen = groups("fuwen");
        AddGroupActivity add = open(screen, screen.findViewById(R.id.ib_actionbar_right), AddGroupActivity.class);
        // Submitting with no name must show the prompt and leave the screen open.
        click(add, R.id.llyt_submit);
        waitForToast("请输入群组名称");
        ((EditText) add.findViewById(R.id.et_group_name)).setText("同事");
        click(add, R.id.llyt_submit);
        // The screen finishing is the sign that the add request was answered successfully.
        waitFor(add::isFinishing);

        // A fresh GroupActivity is launched so the list is loaded again from the server, not
        // reused from the first screen.
        GroupActivity shown = groups("fuwen");
        View row = FamilyTest.item(shown, R.id.xrecy_group_list, 0);
        assertEquals("同事", text(row, R.id.tv_group_name));
        // find returns the user's group row; this user owns only the group just added, so its
        // duc_id is that group's.
        GroupUsersHistoryActivity people = launch(GroupUsersHistoryActivity.class, intent(GroupUsersHistoryActivity.class)
                .putExtra("duc_id", server.store.find("detect_user_cate", "user_id", user.get("user_id")).get("duc_id").toString())
                .putExtra("group_name", "同事"));
        UpdateGroupActivity edit = open(people, people.findViewById(R.id.iv_edit_name), UpdateGroupActivity.class);
        assertEquals("同事", text(edit, R.id.et_group_name));
        ((EditText) edit.findViewById(R.id.et_group_name)).setText("同学");
        click(edit, R.id.llyt_submit);
        waitFor(edit::isFinishing);
        // The rename is checked through GroupUsersHistoryActivity's static group_name, which the
        // edit screen updates on success.
        assertEquals("同学", GroupUsersHistoryActivity.group_name);

        UpdateGroupActivity delete = open(people, people.findViewById(R.id.iv_edit_name), UpdateGroupActivity.class);
        click(delete, R.id.tv_delete);
        // Deleting the group closes the people screen as well, and the store must then hold no
        // group for this user.
        waitFor(people::isFinishing);
        assertNull(server.store.find("detect_user_cate", "user_id", user.get("user_id")));
    }

    @Test
    public void aPersonIsAddedToAGroupAndEditedAndSoIsMyOwnRecord() {
        Map<String, Object> user = login("13900000203");
        Map<String, Object> family = group(user, "家人");
        GroupUsersActivity people = launch(GroupUsersActivity.class, intent(GroupUsersActivity.class)
                .putExtra("duc_id", family.get("duc_id").toString()).putExtra("group_name", "家人"));
        // The add button opens the person form already labelled with the group it came from.
        FillInfoActivity add = open(people, people.findViewById(R.id.ib_actionbar_right), FillInfoActivity.class);
        assertEquals("家人", text(add, R.id.tv_group));
        enter(add, R.id.llyt_name, "孙七");
        click(add, R.id.llyt_age);
        // A birthday of today, with height 180 and weight 90 picked next.
        FamilyRulesTest.birthday(java.util.Calendar.getInstance());
        click(add, R.id.llyt_height);
        pick("180");
        click(add, R.id.llyt_weight);
        pick("90");
        enter(add, R.id.llyt_telephone, "13933333333");
        enter(add, R.id.llyt_address, "上海");
        click(add, R.id.llyt_submit);
        waitFor(add::isFinishing);
        // The new person is found by name and must have been stored in the group the form was
        // opened from.
        Map<String, Object> added = server.store.find("detect_user", "name", "孙七");
        assertEquals(family.get("duc_id"), added.get("duc_id"));
        // figure is derived from height and weight: 180 and 90 give this label, while 180 and 70
        // after the edit give a different one.
        assertEquals("偏胖", added.get("figure"));

        GroupUsersActivity shown = launch(GroupUsersActivity.class, intent(GroupUsersActivity.class)
                .putExtra("duc_id", family.get("duc_id").toString()).putExtra("group_name", "家人"));
        // Tapping the only row opens the edit form filled with that person's stored values.
        UpdateGroupUserActivity edit = open(shown,
                FamilyTest.item(shown, R.id.xrecy_group_users, 0).findViewById(R.id.llyt_group_user), UpdateGroupUserActivity.class);
        assertEquals("180cm", text(edit, R.id.tv_height));
        click(edit, R.id.llyt_weight);
        pick("70");
        click(edit, R.id.llyt_submit);
        waitFor(edit::isFinishing);
        // These are read from the row map fetched before the edit, so the checks rely on the store
        // updating that same map in place.
        assertEquals("70", added.get("weight"));
        assertEquals("正常", added.get("figure"));

        // A new nickname is set before the jingluo group screen is opened, so its own-record row
        // must show it.
        user.put("nickname", "甲");
        GroupActivity screen = groups("jingluo");
        waitFor(() -> "甲".equals(text(screen, R.id.tv_benren_name)));
        // The own-record row opens the same edit form, labelled with the own-record group text
        // instead of a group name.
        UpdateGroupUserActivity mine = open(screen, screen.findViewById(R.id.llyt_benren), UpdateGroupUserActivity.class);
        assertEquals("本人", text(mine, R.id.tv_group));
        enter(mine, R.id.llyt_name, "本人甲");
        click(mine, R.id.llyt_gender);
        pick("男");
        click(mine, R.id.llyt_age);
        FamilyRulesTest.birthday(java.util.Calendar.getInstance());
        click(mine, R.id.llyt_height);
        pick("170");
        click(mine, R.id.llyt_weight);
        pick("60");
        enter(mine, R.id.llyt_telephone, "13900000203");
        enter(mine, R.id.llyt_address, "北京");
        click(mine, R.id.llyt_submit);
        waitFor(mine::isFinishing);
        // A new group screen is opened so the own-record name is read back after the save.
        GroupActivity again = groups("jingluo");
        waitFor(() -> "本人甲".equals(text(again, R.id.tv_benren_name)));
    }
}
