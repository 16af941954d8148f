/*
 * Shows the me tab by building the home screen with Robolectric and tapping its fourth tab. It
 * then checks the profile fields, the screen each row starts, the update check, log-out and
 * account deletion against the test server. home holds the controller of the newest home screen,
 * so a test can pause and resume that screen. Before it taps, opens calls openXUtilsClicks, and it
 * reports only the class of the activity the row starts. The log-out test first signs in QQ
 * sharing, a push alias and chat so that it can check each one is ended.
 */
package com.rendador.meridians.activity;

import static com.rendador.meridians.activity.MeScreensTest.click;
import static com.rendador.meridians.activity.MeScreensTest.input;
import static com.rendador.meridians.activity.MeScreensTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jpushdemo.TagAliasOperatorHelper;
import com.hyphenate.chat.EMClient;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.util.SPUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The me tab (GeRenFragment) from the home screen: the profile or the log-in prompt, the rows
 * that open the me screens, the profile edited, the update check, log-out and account deletion.
 */
public class MeTabTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by each meTab call, so it refers to the newest home screen.
     * editedProfileShowsOnTheTab pauses and resumes that screen through it.
     */
    private ActivityController<HomepageActivity> home;

    /** The home screen with its me tab shown. */
    private HomepageActivity meTab() {
        // setup takes the activity through create, start and resume before the me tab is tapped.
        home = Robolectric.buildActivity(HomepageActivity.class, new Intent(app, HomepageActivity.class)).setup();
        home.get().findViewById(R.id.tv_geren).performClick();
        // The wait ends once the me tab's layout, which contains tv_username, is attached to the
        // activity.
        waitFor(() -> home.get().findViewById(R.id.tv_username) != null);
        return home.get();
    }

    /** Taps the row, as a user who pauses between taps, and returns the screen it opens. */
    private String opens(Activity screen, int row) throws Exception {
        // Called before every tap, so several opens calls in a row can each start a screen.
        openXUtilsClicks();
        screen.findViewById(row).performClick();
        // Reads the recorded intent only. The started screen is never launched.
        return nextStarted(screen).getComponent().getClassName();
    }

    @Test
    public void profileShowsOnTheTabAndEachRowOpensItsScreen() throws Exception {
        login("13900000531");
        HomepageActivity screen = meTab();
        // The name appears only after the profile request has answered, so the other fields are
        // read after this wait.
        waitFor(() -> "n13900000531".equals(text(screen, R.id.tv_username)));
        assertEquals("13900000531", text(screen, R.id.tv_userphone));
        assertEquals("发布案例", text(screen, R.id.tv_user_type));
        // Compared with a fixed string, the same one that the update test restores in the
        // app_version row.
        assertEquals("1.3.24", text(screen, R.id.text_version_code));

        assertEquals(AllXiaoXiActivity.class.getName(), opens(screen, R.id.ib_actionbar_left));
        assertEquals(XiaoXiActivity.class.getName(), opens(screen, R.id.llyt_msg_center));
        assertEquals(FeedbackActivity.class.getName(), opens(screen, R.id.llyt_feedback9));
        assertEquals(AboutOurActivity.class.getName(), opens(screen, R.id.llyt_about8));
        assertEquals(InvitingActivity.class.getName(), opens(screen, R.id.llyt_invitation7));
    }

    /** 经络及案例管理 opens by the user's type; the experience stores and live streams rows. */
    @Test
    public void casesRowByUserTypeAndTheStoresAndLiveRows() throws Exception {
        // This user gets the label checked next, and the jingluo row opens AddAnliActivity for
        // that type.
        Map<String, Object> user = login("13900001504");
        HomepageActivity screen = meTab();
        waitFor(() -> "发布案例".equals(text(screen, R.id.tv_user_type)));
        assertEquals(AddAnliActivity.class.getName(), opens(screen, R.id.llyt_jingluo1));
        assertEquals(JiaMengDianActivity.class.getName(), opens(screen, R.id.llyt_stores));
        assertEquals(LiveActivity.class.getName(), opens(screen, R.id.llyt_live));

        // user_type is changed in the store, and a new home screen is built so the tab loads the
        // changed profile.
        user.put("user_type", "1");
        HomepageActivity consultant = meTab();
        waitFor(() -> "成为资深经络顾问".equals(text(consultant, R.id.tv_user_type)));
        // With user_type 1 the same row opens BeJingLuoActivity.
        assertEquals(BeJingLuoActivity.class.getName(), opens(consultant, R.id.llyt_jingluo1));
    }

    @Test
    public void loggedOutTabAsksToLogIn() throws Exception {
        // No login happens, so the tab shows the logged-out name, and both the avatar and the left
        // action-bar button start LoginActivity.
        HomepageActivity screen = meTab();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("未登录", text(screen, R.id.tv_username));
        assertEquals(LoginActivity.class.getName(), opens(screen, R.id.iv_hard));
        assertEquals(LoginActivity.class.getName(), opens(screen, R.id.ib_actionbar_left));
    }

    @Test
    public void editedProfileShowsOnTheTab() {
        login("13900000532");
        HomepageActivity screen = meTab();
        waitFor(() -> "n13900000532".equals(text(screen, R.id.tv_username)));
        screen.findViewById(R.id.iv_hard).performClick();
        // The avatar tap's intent is launched by hand to edit the nickname.
        GeRenInfoActivity info = launch(GeRenInfoActivity.class, nextStarted(screen));
        waitFor(() -> "13900000532".equals(text(info, R.id.tv_telephone)));
        info.findViewById(R.id.llyt_name).performClick();
        input(info, "阿青");
        waitFor(() -> true);
        info.findViewById(R.id.llyt_baocun).performClick();
        waitFor(info::isFinishing);

        // Pausing and resuming the home screen makes the tab show the saved nickname.
        home.pause().resume();
        waitFor(() -> "阿青".equals(text(screen, R.id.tv_username)));
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersTheNewVersion() throws Exception {
        HomepageActivity screen = meTab();
        screen.findViewById(R.id.btn_check_update).performClick();
        waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // The store's version is raised above the app's 1.3.24 so that an update is offered. The
        // finally puts it back for the other tests.
        Map<String, Object> version = server.store.table("app_version").get(0);
        version.put("version", "1.4.0");
        try {
            openXUtilsClicks();
            screen.findViewById(R.id.btn_check_update).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // shown throws when no visible view in the dialog has this exact text, so this line is
            // the assertion.
            shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 V 1.4.0");
        } finally {
            version.put("version", "1.3.24");
        }
    }

    @Test
    public void logOutEndsEverySignIn() {
        Map<String, Object> user = login("13900000533");
        // Authorizes QQ sharing and sets the push alias before the tab opens, so the checks below
        // show that log-out clears both.
        UMShareAPI.get(app).getPlatformInfo(null, SHARE_MEDIA.QQ, null);
        TagAliasOperatorHelper.TagAliasBean alias = new TagAliasOperatorHelper.TagAliasBean();
        alias.action = 2;
        alias.alias = "13900000533";
        alias.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(app, 1, alias);
        HomepageActivity screen = meTab();
        waitFor(() -> "13900000533".equals(text(screen, R.id.tv_userphone)));

        // Log-out asks in a dialog. Confirming it must start LoginActivity and clear the server
        // token, the saved token and nickname, the QQ authorization, the chat login and the alias.
        screen.findViewById(R.id.llyt_sign_10).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("", user.get("token"));
        assertEquals("", SPUtils.get(app, "token", ""));
        assertEquals("", SPUtils.get(app, "nickname", ""));
        assertFalse(UMShareAPI.get(app).isAuthorize(screen, SHARE_MEDIA.QQ));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertNull(TagAliasOperatorHelper.getInstance().getAlias());
    }

    @Test
    public void deletedAccountCannotLogIn() {
        Map<String, Object> user = login("13900000534");
        HomepageActivity screen = meTab();
        waitFor(() -> "13900000534".equals(text(screen, R.id.tv_userphone)));

        screen.findViewById(R.id.llyt_sign_11).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog is identified by its title before it is confirmed.
        assertEquals("注销账户", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // The users row is gone, so logging in below with the same mobile and password must fail.
        assertNull(server.store.find("users", "mobile", "13900000534"));

        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.cet_login_username)).setText("13900000534");
        ((EditText) login.findViewById(R.id.cet_login_password)).setText(String.valueOf(user.get("password")));
        login.findViewById(R.id.bt_login_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletingTheAccountWhenNotLoggedInSaysItFailedAndAsksNothing() {
        HomepageActivity screen = meTab();
        // Counts the requests before the tap, so requestsSince lists only what the deletion could
        // have sent.
        int asked = server.requests.size();
        screen.findViewById(R.id.llyt_sign_11).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("注销失败！", ShadowToast.getTextOfLatestToast());
        // Lets any request already sent reach the server before the list is read.
        settleRequests();
        assertFalse(requestsSince(asked).contains("/index.php/api/User/deleteUser"));
    }
}
