/*
 * Drives the login, register, password reset, QQ binding and policy screens under Robolectric
 * against the stub server. Each test checks what a screen writes to SPUtils, what the server's
 * store holds afterwards and which toast appears. Flows start at a fresh login screen, follow each
 * intent it starts and launch the next activity from that intent, so one test can cross several
 * screens. sendCode is the shared step for any screen with an SMS code button: it clicks it,
 * passes the slider captcha when shown and returns the newest code the server stored for that
 * phone.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.dialog.BarCodeDialog;
import com.rendador.meridians.dialog.ZhuxiaoDialog;
import com.rendador.meridians.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.AccountApi;

public class AccountTest extends AppTestBase {
    /**
     * Application context used to build intents and to read the values the screens write to
     * SPUtils.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new login screen; tests that need a second one call it again rather than
     * reuse the first.
     */
    private LoginActivity loginScreen() {
        return launch(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    /** Clicks the view and opens the screen it starts, which must be of that type. */
    private <T extends Activity> T open(Activity from, int clickId, Class<T> type) {
        from.findViewById(clickId).performClick();
        Intent next = nextStarted(from);
        // Fails the test here when the click started a different screen, before launch tries to
        // build it from the wrong intent.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so a toast or dialog it shows can
        // be read as soon as click returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        // Only the latest toast's text is compared, so a toast already showing this text before
        // the action satisfies the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for an SMS code for the phone (passing the captcha where one shows) and returns the code sent. */
    private static String sendCode(Activity screen, String mobile) {
        // The phone's code rows are counted first so the wait below ends only on a row added by
        // this click, not on one left by an earlier send.
        int before = server.store.where("sms_code", "mobile", mobile).size();
        type(screen, R.id.cet_login_username, mobile);
        click(screen, R.id.btn_get_code);
        // When no captcha dialog is showing, the code request is expected to go out without one
        // and the wait below covers it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof BarCodeDialog && dialog.isShowing()) {
            // The slider is the captcha view's second child; it is moved to its own secondary
            // progress between start and stop tracking events, the same calls a real drag sends
            // its listener.
            SeekBar slider = (SeekBar) ((BarCodeDialog) dialog).bar_code.getChildAt(1);
            SeekBar.OnSeekBarChangeListener drag = shadowOf(slider).getOnSeekBarChangeListener();
            drag.onStartTrackingTouch(slider);
            slider.setProgress(slider.getSecondaryProgress());
            drag.onStopTrackingTouch(slider);
        }
        waitFor(() -> server.store.where("sms_code", "mobile", mobile).size() > before);
        List<Map<String, Object>> sent = server.store.where("sms_code", "mobile", mobile);
        // The last matching row is the newest code; for example with 2 rows before and 3 after,
        // index 2 is read.
        return (String) sent.get(sent.size() - 1).get("code");
    }

    /**
     * Also serves the reset screen, which uses the same ids; the agreement box is ticked last, so
     * a test needing it unticked must clear it after this call.
     */
    private static void fillRegister(Activity screen, String mobile, String code, String password) {
        type(screen, R.id.cet_login_username, mobile);
        type(screen, R.id.cet_code, code);
        type(screen, R.id.cet_login_password, password);
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
    }

    @Test
    public void logsInStoresTheProfileSignsInToChatAndReturns() {
        // The user row returned is edited in place: the nickname is set on it before login and the
        // token is read from it afterwards, so it must be the map the server itself updates.
        Map<String, Object> user = AccountApi.addUser(server.store, "13900000011", "secret1");
        user.put("nickname", "小明");
        LoginActivity login = loginScreen();
        type(login, R.id.cet_login_username, "13900000011");
        type(login, R.id.cet_login_password, "secret1");
        click(login, R.id.bt_login_login);
        // The login screen finishes only after its work is done, so every stored value below is
        // checked after that point.
        waitFor(login::isFinishing);
        assertFalse(((String) user.get("token")).isEmpty());
        assertEquals(user.get("token"), SPUtils.get(app, "token", ""));
        assertEquals("小明", SPUtils.get(app, "nickname", ""));
        assertEquals("13900000011", SPUtils.get(app, "mobile", ""));
        // Chat sign-in uses the phone number as the user name.
        assertEquals("13900000011", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNothing() {
        AccountApi.addUser(server.store, "13900000012", "secret1");
        LoginActivity login = loginScreen();
        type(login, R.id.cet_login_username, "13900000012");
        type(login, R.id.cet_login_password, "secret2");
        click(login, R.id.bt_login_login);
        waitForToast("手机号或密码错误");
        // The token still reads as the default empty string and the screen stays open.
        assertEquals("", SPUtils.get(app, "token", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsAreAskedForWithoutARequest() {
        // Requests are counted before the screen opens so only paths sent by this test are checked
        // below.
        int asked = server.requests.size();
        LoginActivity login = loginScreen();
        click(login, R.id.bt_login_login);
        // These checks run without waiting: the toast is read right after the click, phone first,
        // then password once a phone is typed.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.cet_login_username, "13900000013");
        click(login, R.id.bt_login_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(requestsSince(asked).contains("/index.php/api/Login/login"));
    }

    @Test
    public void registersWithTheCaptchaAndAnSmsCodeThenLogsIn() {
        // Granted first because without it the code button shows a permission explanation dialog
        // instead, as the field-check test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        RegisterActivity register = open(loginScreen(), R.id.tv_login_regist, RegisterActivity.class);
        String code = sendCode(register, "13900000021");
        fillRegister(register, "13900000021", code, "pw2021");
        click(register, R.id.bt_register);
        // Registering starts the login screen, which is then built from that same intent.
        Intent back = nextStarted(register);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        LoginActivity login = launch(LoginActivity.class, back);
        assertEquals("13900000021", ((EditText) login.findViewById(R.id.cet_login_username)).getText().toString());
        // No password is typed, so this login succeeds only if the screen arrives from
        // registration with both fields already filled.
        click(login, R.id.bt_login_login);
        waitFor(login::isFinishing);
        assertEquals(server.store.find("users", "mobile", "13900000021").get("token"), SPUtils.get(app, "token", ""));
    }

    @Test
    public void registerRefusesAWrongCodeAndAPhoneAlreadyRegistered() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        AccountApi.addUser(server.store, "13900000022", "old");
        RegisterActivity register = open(loginScreen(), R.id.tv_login_regist, RegisterActivity.class);
        // The phone already has a user, yet a code is still sent; the duplicate is refused only
        // when registering.
        String code = sendCode(register, "13900000022");
        // A wrong code sure to differ from the real one: 000000 unless the real code is 000000,
        // then 111111.
        fillRegister(register, "13900000022", code.equals("000000") ? "111111" : "000000", "new");
        click(register, R.id.bt_register);
        // The code is checked before the phone's duplicate state: a wrong code gives the code
        // error, and only the right code reaches the already-registered error.
        waitForToast("验证码错误");
        fillRegister(register, "13900000022", code, "new");
        click(register, R.id.bt_register);
        waitForToast("该手机号已注册");
        // The existing user is untouched: still one row for the phone, with its old password.
        assertEquals(1, server.store.where("users", "mobile", "13900000022").size());
        assertEquals("old", server.store.find("users", "mobile", "13900000022").get("password"));
    }

    @Test
    public void registerChecksItsFieldsBeforeAnyRequest() {
        RegisterActivity register = open(loginScreen(), R.id.tv_login_regist, RegisterActivity.class);
        // without the SMS permission the code button explains it first
        type(register, R.id.cet_login_username, "13900000023");
        click(register, R.id.btn_get_code);
        assertEquals("短信权限说明", ((ZhuxiaoDialog) ShadowDialog.getLatestDialog()).tv_title.getText().toString());
        // Dismissed so the next clicks act on the screen.
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // Each pair is the phone typed and the toast expected from the code button: an empty
        // phone, then a 7-digit one.
        String[][] getCode = {{"", "手机号码不能为空!"}, {"1390000", "手机号码格式不正确!"}};
        for (String[] c : getCode) {
            type(register, R.id.cet_login_username, c[0]);
            click(register, R.id.btn_get_code);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Each row is phone, code, password and the expected toast; the rows follow the checks'
        // order: phone present, phone format, password, code, then the agreement box.
        String[][] submit = {{"", "", "", "请输入手机号码"}, {"1390000", "", "", "手机号码格式错误"},
                {"13900000023", "", "", "请输入密码"}, {"13900000023", "", "pw", "请输入验证码"},
                {"13900000023", "123456", "pw", "请同意《能量流APP用户协议》"}};
        for (String[] c : submit) {
            fillRegister(register, c[0], c[1], c[2]);
            ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(false);
            click(register, R.id.bt_register);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No code row and no register request show that every check stopped the flow before
        // reaching the server.
        assertTrue(server.store.where("sms_code", "mobile", "13900000023").isEmpty());
        assertFalse(server.requests.contains("/index.php/api/Login/register"));
    }

    @Test
    public void aPrefixPickedFromTheServersListGoesWithTheSmsCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        RegisterActivity register = open(loginScreen(), R.id.tv_login_regist, RegisterActivity.class);
        click(register, R.id.btn_prefix);
        // The prefix button starts the picker for a result, and its request code is asserted as
        // 1997.
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(1997, pick.requestCode);
        PickerPrefixActivity picker = launch(PickerPrefixActivity.class, pick.intent);
        RecyclerView groups = picker.findViewById(R.id.recyclerView);
        // Waits for 4 groups in the outer list and for group 0's holder; that group holds its own
        // nested list, whose row 1 is picked.
        waitFor(() -> groups.getAdapter().getItemCount() == 4 && groups.findViewHolderForAdapterPosition(0) != null);
        RecyclerView common = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        waitFor(() -> common.findViewHolderForAdapterPosition(1) != null);
        View hongKong = common.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("中国香港", ((TextView) hongKong.findViewById(R.id.tv_name)).getText().toString());
        hongKong.performClick();
        // Tapping a row finishes the picker at once, without waiting for any request.
        assertTrue(picker.isFinishing());

        // The picker's result is handed back to the register screen by hand, matched through the
        // intent that started it.
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("中国香港  + 852", ((TextView) register.findViewById(R.id.tv_prefix)).getText().toString());
        sendCode(register, "13900000031");
        // The prefix travels with the code request: the stored row holds 852, without the plus
        // sign and spaces the screen shows.
        assertEquals("852", server.store.find("sms_code", "mobile", "13900000031").get("prefix"));
    }

    @Test
    public void resettingThePasswordWithAnSmsCodeReplacesTheOldOne() {
        AccountApi.addUser(server.store, "13900000041", "oldpw");
        ForgetPwdActivity forget = open(loginScreen(), R.id.tv_login_forget, ForgetPwdActivity.class);
        String code = sendCode(forget, "13900000041");
        // Sets phone, code and the new password through the shared ids; the confirmation field is
        // typed separately below.
        fillRegister(forget, "13900000041", code, "newpw");
        type(forget, R.id.cet_login_sure_password, "newpw2");
        click(forget, R.id.bt_register);
        // A mismatched confirmation stops the reset; the matching one typed next goes through.
        waitForToast("两次输入的密码不一致");
        type(forget, R.id.cet_login_sure_password, "newpw");
        click(forget, R.id.bt_register);
        // The reset starts the login screen, built from that intent with the phone already filled.
        Intent back = nextStarted(forget);

        LoginActivity login = launch(LoginActivity.class, back);
        assertEquals("13900000041", ((EditText) login.findViewById(R.id.cet_login_username)).getText().toString());
        // The old password is refused after the reset, and then the new one logs in.
        type(login, R.id.cet_login_password, "oldpw");
        click(login, R.id.bt_login_login);
        waitForToast("手机号或密码错误");
        type(login, R.id.cet_login_password, "newpw");
        click(login, R.id.bt_login_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void anUnknownQqIdentityBindsANewPhoneThenLogsIn() {
        ThirdLoginActivity bind = open(loginScreen(), R.id.iv_login_qq, ThirdLoginActivity.class);
        // Tapping the QQ icon has stored an openid, read here so it can be matched against the
        // user row at the end.
        String openid = (String) SPUtils.get(app, "openid", "");
        assertFalse(openid.isEmpty());
        String code = sendCode(bind, "13900000051");
        type(bind, R.id.cet_code, code);
        // The first tap sends only phone and code; no password field is shown yet.
        click(bind, R.id.bt_register);
        // a phone the server doesn't know asks for a password
        waitFor(() -> bind.findViewById(R.id.llyt_mima).getVisibility() == View.VISIBLE);
        type(bind, R.id.cet_login_password, "pw51");
        click(bind, R.id.bt_register);
        // Binding starts the login screen, which logs in by itself: it finishes with no field
        // typed.
        Intent back = nextStarted(bind);

        LoginActivity login = launch(LoginActivity.class, back);
        waitFor(login::isFinishing);
        Map<String, Object> user = server.store.find("users", "mobile", "13900000051");
        assertEquals(openid, user.get("openid"));
        assertEquals(user.get("token"), SPUtils.get(app, "token", ""));

        // the bound identity now logs in at once
        SPUtils.remove(app, "token");
        LoginActivity again = loginScreen();
        click(again, R.id.iv_login_qq);
        waitFor(again::isFinishing);
        assertEquals(user.get("token"), SPUtils.get(app, "token", ""));
    }

    @Test
    public void showsTheAgreementFromRegisterAndThePrivacyPolicy() {
        // The agreement link on the register screen opens the policy screen without the isPolicy
        // extra; the privacy text below needs that extra set to true.
        SeePolicyActivity agreement = open(open(loginScreen(), R.id.tv_login_regist, RegisterActivity.class), R.id.tv_tongyi, SeePolicyActivity.class);
        assertEquals("用户协议: 欢迎使用本应用。注册即表示您同意遵守本协议的各项条款。", shown(agreement));
        Intent privacy = new Intent(app, SeePolicyActivity.class).putExtra("isPolicy", true);
        assertEquals("隐私政策: 我们仅为提供服务收集您的手机号码和检测数据，不会向第三方出售。", shown(launch(SeePolicyActivity.class, privacy)));
    }

    /**
     * Waits until any text has reached tv_policy, then joins the screen's title and that text,
     * trimmed, as "title: text".
     */
    private static String shown(SeePolicyActivity screen) {
        TextView text = screen.findViewById(R.id.tv_policy);
        waitFor(() -> text.length() > 0);
        return ((TextView) screen.findViewById(R.id.tv_actionbar_title)).getText() + ": " + text.getText().toString().trim();
    }
}
