/*
 * Runs the device flows with a StubDevice as the device the phone finds: shadows turn Bluetooth
 * and the location permission on or off, a tap on the device tab scans and connects, and
 * HomepageActivity's mState and mDevice plus JingluoFragment's static views show the outcome. The
 * measuring tests go from the device tab through the group screen to the meridian or temperature
 * test screen, pump the main looper with run() until each point or part advances, then check what
 * the stub received, what SPUtils kept and what the test server stored. The activation tests check
 * the form's prompts and a refused code. Helpers keep an order: login before home is launched, and
 * a connection before measuring starts.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinorix.btlib.edoctor.Common;
import com.github.mikephil.charting.charts.LineChart;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.dialog.BeizhuDialog;
import com.rendador.meridians.dialog.NoticeDetectionDialog;
import com.rendador.meridians.dialog.NoticeDetectionFuWenDialog;
import com.rendador.meridians.dialog.SetNameDialog;
import com.rendador.meridians.dialog.ZhuxiaoDialog;
import com.rendador.meridians.fragment.JingluoFragment;
import com.rendador.meridians.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubdevice.StubDevice;

/** The measuring device: connecting, renaming and activating it, the meridian test and the temperature test. */
public class DeviceTest extends AppTestBase {
    /**
     * Address of every StubDevice here; the connect tests expect mDevice to report it, and the
     * activation test types it in.
     */
    static final String MAC = "C4:7F:51:0A:12:34";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps a view of a tab (xUtils' click gate opened first, as after a user's pause). */
    void tap(Activity screen, int id) throws Exception {
        // xUtils holds back repeated clicks; opening its gate lets this click through, and idling
        // the main looper then runs what the click posted before the caller asserts.
        openXUtilsClicks();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's home screen, on the device tab, signed in as the phone's user. */
    HomepageActivity home(String mobile) {
        // Login comes first so the home screen starts signed in.
        login(mobile);
        return launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
    }

    /** A device that is switched on near a phone with Bluetooth on and the location permission given. */
    StubDevice deviceNearby() {
        // Bluetooth on and the permission granted up front, so a tap on connect goes straight to
        // scanning without the permission dialog or the enable request that other tests check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return new StubDevice(MAC).powerOn();
    }

    /** The home screen with the device connected through the device tab's connect button. */
    HomepageActivity connectedHome(String mobile) throws Exception {
        HomepageActivity home = home(mobile);
        tap(home, R.id.llyt_lianjie);
        // The disconnect test ends at mState 21; waiting here for 20 means the connect path has
        // finished.
        waitFor(() -> home.mState == 20);
        return home;
    }

    /**
     * Runs the main looper quickly (the device streams a reading each 300 ms of its clock) while
     * real time passes for the tests' own 3 s pause between points, until the condition holds.
     */
    static void run(BooleanSupplier condition) throws InterruptedException {
        // Bounded by 15 s of real time. Each pass advances the main looper 100 ms of its clock and
        // sleeps 5 ms, so the device's 300 ms readings arrive about every third pass while the
        // real 3 s pause still elapses.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String title(Activity screen) {
        return text(screen.findViewById(R.id.tv_top_title));
    }

    /** How many commands of the type the device received. */
    static int commands(StubDevice device, int type) {
        int n = 0;
        for (byte[] frame : device.received) {
            // The second byte of a frame is its type; masking with 0xFF reads it unsigned, so a
            // byte holding 0x80 compares as 128, not -128.
            n += (frame[1] & 0xFF) == type ? 1 : 0;
        }
        return n;
    }

    @Test
    public void connectAfterThePermissionThenDisconnectFromTheDeviceTab() throws Exception {
        // Bluetooth on and the device powered, but the location permission not yet given, so the
        // first tap shows the explanation dialog instead of scanning.
        login("13900001101");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StubDevice device = new StubDevice(MAC).powerOn();
        HomepageActivity home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
        assertEquals("连接设备", text(JingluoFragment.tvConnectDisconnect));

        tap(home, R.id.llyt_lianjie);
        ZhuxiaoDialog hint = (ZhuxiaoDialog) ShadowDialog.getLatestDialog();
        assertEquals("位置权限说明", text(hint.tv_title));
        hint.tv_sure.performClick();
        assertFalse(hint.isShowing());
        // Confirming the dialog asks for fine location; the shadow records the request, and the
        // grant is made by hand below.
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // With the permission granted, the same button now scans and connects to the stub at MAC.
        tap(home, R.id.llyt_lianjie);
        waitFor(() -> home.mState == 20);
        assertEquals(MAC, home.mDevice.getAddress());
        assertEquals("断开设备", text(JingluoFragment.tvConnectDisconnect));
        assertEquals(device.name, text(JingluoFragment.tv_connected));
        assertTrue(JingluoFragment.iv_connected.isSelected());
        assertEquals(View.VISIBLE, JingluoFragment.iv_setname.getVisibility());

        // A tap while connected disconnects; labels, the selected icon and the rename button
        // return to their unconnected state.
        tap(home, R.id.llyt_lianjie);
        waitFor(() -> home.mState == 21);
        assertFalse(home.mService.isConnected(MAC));
        assertEquals("连接设备", text(JingluoFragment.tvConnectDisconnect));
        assertEquals("未连接设备", text(JingluoFragment.tv_connected));
        assertFalse(JingluoFragment.iv_connected.isSelected());
        assertEquals(View.GONE, JingluoFragment.iv_setname.getVisibility());
    }

    @Test
    public void bluetoothOffIsSwitchedOnFirstThenTheDeviceConnects() throws Exception {
        deviceNearby();
        // Bluetooth is switched off after deviceNearby turned it on, so connect must first ask the
        // system to enable it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        HomepageActivity home = home("13900001102");
        tap(home, R.id.llyt_lianjie);
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // A second of looper time passes while the request is open; mState staying 21 shows
        // nothing connects before the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(21, home.mState);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth is reported on first, then RESULT_OK is delivered by hand, after which the
        // scan and connect go ahead.
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        waitFor(() -> home.mState == 20);
        assertEquals(MAC, home.mDevice.getAddress());
    }

    @Test
    public void aSearchThatFindsNoDeviceEndsWithItsMessage() throws Exception {
        // No StubDevice is powered on, so the scan has nothing to find.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomepageActivity home = home("13900001103");
        tap(home, R.id.llyt_lianjie);
        assertEquals("正在搜索设备…", text(JingluoFragment.tvConnectDisconnect));
        // Advancing the looper by the library's scan time lets the scan run out with no result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Common.BT_SCAN_TIME));
        assertEquals("未找到设备，请确认设备已开机", ShadowToast.getTextOfLatestToast());
        assertEquals("连接设备", text(JingluoFragment.tvConnectDisconnect));
        assertEquals(21, home.mState);
        assertNull(home.mDevice);
    }

    @Test
    public void renameTheConnectedDevice() throws Exception {
        StubDevice device = deviceNearby();
        connectedHome("13900001104");
        JingluoFragment.iv_setname.performClick();
        SetNameDialog dialog = (SetNameDialog) ShadowDialog.getLatestDialog();
        // An empty name is refused with a toast and the dialog stays open.
        dialog.tv_sure.performClick();
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.et_setname.setText("客厅经络仪");
        dialog.tv_sure.performClick();
        // The new name must reach the stub before the dialog closes and the tab shows it.
        waitFor(() -> device.name.equals("客厅经络仪"));
        assertFalse(dialog.isShowing());
        assertEquals("客厅经络仪", text(JingluoFragment.tv_connected));
    }

    /** From the device tab's test button, through my own row in the groups, to the screen that comes next. */
    private Activity throughTheGroups(HomepageActivity home, int button, String testType) throws Exception {
        // The test button's intent carries the test type, jingluo or fuwen here.
        tap(home, button);
        Intent intent = nextStarted(home);
        assertEquals(testType, intent.getStringExtra("testType"));
        GroupActivity groups = launch(GroupActivity.class, intent);
        // The group rows come from getMyDetectUser; waiting for that request and settling the rest
        // means the row exists before llyt_testing is tapped.
        waitForRequest("/index.php/api/User/getMyDetectUser");
        settleRequests();
        groups.findViewById(R.id.llyt_testing).performClick();
        return groups;
    }

    @Test
    public void theMeridianTestMeasuresTheTwentyFourPointsAndOpensTheReportChoice() throws Exception {
        StubDevice device = deviceNearby();
        // readings of zero don't count
        device.resistances = new int[]{118, 0, 124, 131, 127};
        HomepageActivity home = connectedHome("13900001107");
        Activity groups = throughTheGroups(home, R.id.iv_fine_tune, "jingluo");
        NoticeDetectionActivity notice = launch(NoticeDetectionActivity.class, nextStarted(groups));
        // Next opens the notice dialog, whose start button opens the remark dialog; an empty
        // remark is refused with a toast.
        notice.findViewById(R.id.llyt_next).performClick();
        ((NoticeDetectionDialog) ShadowDialog.getLatestDialog()).llyt_start.performClick();
        BeizhuDialog remark = (BeizhuDialog) ShadowDialog.getLatestDialog();
        remark.et_beizhu.setText("");
        remark.tv_kaishi.performClick();
        assertEquals("请输入现在最想解决的问题", ShadowToast.getTextOfLatestToast());
        remark.et_beizhu.setText("失眠");
        remark.tv_kaishi.performClick();
        // The remark is kept under beizhujingluo, and the test screen's intent carries the du_id
        // that later names the stored test.
        assertEquals("失眠", SPUtils.get(app, "beizhujingluo", ""));
        Intent start = nextStarted(notice);
        String duId = start.getStringExtra("du_id");
        StartTestActivity test = launch(StartTestActivity.class, start);
        assertEquals("1、右手太渊", title(test));

        // This tap starts measuring and turns the button to its re-measure label.
        test.findViewById(R.id.llyt_afresh).performClick();
        assertEquals("重新检测", text(test.findViewById(R.id.tv_test)));
        for (int point = 2; point <= 24; point++) {
            // Copied so the lambda captures a value that stays fixed while the loop variable moves
            // on.
            int next = point;
            run(() -> title(test).startsWith(next + "、"));
        }
        // After point 24 the screen opens the report choice; peek waits for it without taking it,
        // then it is taken and checked.
        run(() -> shadowOf(test).peekNextStartedActivity() != null);
        Intent report = shadowOf(test).getNextStartedActivity();
        assertEquals(SelectionReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(duId, report.getStringExtra("du_id"));

        // The stored test is found by du_id and must belong to the logged-in user.
        Map<String, Object> stored = server.store.find("test", "du_id", duId);
        assertEquals(server.store.find("users", "mobile", "13900001107").get("user_id"), stored.get("user_id"));
        Map<?, ?> points = (Map<?, ?>) stored.get("points");
        assertEquals(24, points.size());
        for (int point = 1; point <= 24; point++) {
            // Server keys run "0" to "23", one below the point number: point 1 is key "0" on the
            // server and dianzuzhisList1 locally. The fourth number of each list must equal that
            // saved value.
            List<?> four = (List<?>) points.get(String.valueOf(point - 1));
            assertEquals(4, four.size());
            assertEquals(Double.parseDouble((String) SPUtils.get(app, "dianzuzhisList" + point, "")),
                    ((Number) four.get(3)).doubleValue(), 0);
        }
        // 24 frames of type 0x40 must have reached the stub, as many as there are points.
        assertEquals(24, commands(device, 0x40));
    }

    /** A test screen for a person, with the device connected through the screen's own button. */
    private <T extends Activity> T connectedTest(Class<T> type, HomepageActivity home, String duId) throws Exception {
        // Launched directly with a du_id, skipping the group screen; this first tap on llyt_afresh
        // connects, and callers tap it again to start measuring.
        T test = launch(type, new Intent(app, type).putExtra("du_id", duId));
        test.findViewById(R.id.llyt_afresh).performClick();
        run(() -> home.mState == 20);
        return test;
    }

    /** The abdominal test's picture of a part (1 to 9). */
    private static boolean showsPart(Activity screen, int part) {
        // Parts 1 to 9 pick index part - 1, so 0 or 10 would throw ArrayIndexOutOfBoundsException;
        // the picture matches when Robolectric reports it was made from that mipmap.
        ImageView picture = screen.findViewById(R.id.iv_top_explain);
        int[] parts = {R.mipmap.fuwen1, R.mipmap.fuwen2, R.mipmap.fuwen3, R.mipmap.fuwen4, R.mipmap.fuwen5,
                R.mipmap.fuwen6, R.mipmap.fuwen7, R.mipmap.fuwen8, R.mipmap.fuwen9};
        return shadowOf(picture.getDrawable()).getCreatedFromResId() == parts[part - 1];
    }

    @Test
    public void theTemperatureTestMeasuresTheNineParts() throws Exception {
        StubDevice device = deviceNearby();
        // a part keeps its second reading above zero, to 0.1 degC
        device.temperatures = new int[]{3648, 0, 3712};
        HomepageActivity home = connectedHome("13900001108");
        Activity groups = throughTheGroups(home, R.id.llyt_fwjc, "fuwen");
        ((NoticeDetectionFuWenDialog) ShadowDialog.getLatestDialog()).llyt_start.performClick();
        Intent start = nextStarted(groups);
        String duId = start.getStringExtra("du_id");
        FuWenActivity test = launch(FuWenActivity.class, start);
        test.findViewById(R.id.llyt_afresh).performClick();
        for (int part = 2; part <= 9; part++) {
            int next = part;
            run(() -> showsPart(test, next));
        }
        run(() -> shadowOf(test).peekNextStartedActivity() != null);
        Intent report = shadowOf(test).getNextStartedActivity();
        assertEquals(GenerationReportActivity.class.getName(), report.getComponent().getClassName());
        // getIntExtra falls back to 0, so reading -1 shows the extra was really set.
        assertEquals(-1, report.getIntExtra("openType", 0));
        List<?> sent = (List<?>) report.getSerializableExtra("fuwenzhiList");
        // Nine readings, one per part; the second non-zero value of the stub's pattern, 3712
        // hundredths or 37.12 degC, is kept as 37.1.
        assertEquals(9, sent.size());
        for (Object t : sent) {
            assertEquals(37.1f, (Float) t, 0);
        }
        // Nine frames of type 0x41, as many as there are parts.
        assertEquals(9, commands(device, 0x41));

        launch(GenerationReportActivity.class, report);
        // The report screen sends the readings through getTemReport; the stored row must have type
        // "2".
        waitForRequest("/index.php/api/Detect/getTemReport");
        waitFor(() -> server.store.find("test", "du_id", duId) != null);
        Map<String, Object> stored = server.store.find("test", "du_id", duId);
        assertEquals("2", stored.get("type"));
        List<?> kept = (List<?>) stored.get("readings");
        for (int i = 0; i < 9; i++) {
            // Compared with a 0.001 tolerance because 37.1f read back as a double is about
            // 37.0999985.
            assertEquals(37.1, ((Number) kept.get(i)).doubleValue(), 0.001);
        }
    }

    @Test
    public void aTemperatureOfFiveHundredthsIsRoundedUp() throws Exception {
        StubDevice device = deviceNearby();
        // 3655 hundredths is 36.55 degC, exactly halfway between tenths; the chart must show 36.6.
        device.temperatures = new int[]{3655};
        FuWenActivity test = connectedTest(FuWenActivity.class, home("13900001111"), "du-13900001111");
        test.findViewById(R.id.llyt_afresh).performClick();
        LineChart chart = test.findViewById(R.id.chart1);
        // Waits for the chart's first data set to reach two entries; the second holds the reading.
        run(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 2);
        assertEquals(36.6f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
    }

    @Test
    public void previousAndReMeasureReplaceAPointsReadings() throws Exception {
        StubDevice device = deviceNearby();
        // Every reading is 100, so a measured point saves "100".
        device.resistances = new int[]{100};
        HomepageActivity home = home("13900001109");
        String duId = "du-13900001109";
        StartTestActivity test = connectedTest(StartTestActivity.class, home, duId);
        View previous = test.findViewById(R.id.llyt_previous);
        test.findViewById(R.id.llyt_afresh).performClick();
        run(() -> title(test).startsWith("2、"));
        // Previous is shown only once the test is past point 1.
        assertEquals(View.VISIBLE, previous.getVisibility());
        run(() -> "100".equals(SPUtils.get(app, "dianzuzhisList2", "")));

        // back to point 1 before the pause ends: point 2's reading is dropped and the step stays
        previous.performClick();
        assertEquals("1、右手太渊", title(test));
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals("", SPUtils.get(app, "dianzuzhisList2", ""));
        // Sleeping past the 3 s real-time pause, then idling, would run any advance still queued
        // from point 2's reading.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1、右手太渊", title(test));

        // measured again, point 1 takes the new readings
        device.resistances = new int[]{90};
        // Re-measuring clears point 1's saved value at once, before any new reading arrives.
        test.findViewById(R.id.llyt_afresh).performClick();
        assertEquals("", SPUtils.get(app, "dianzuzhisList1", ""));
        run(() -> title(test).startsWith("2、"));
        assertEquals("90", SPUtils.get(app, "dianzuzhisList1", ""));
        // The server copy of point 1 (key "0") must hold 90 as its fourth number.
        Map<?, ?> points = (Map<?, ?>) server.store.find("test", "du_id", duId).get("points");
        assertEquals(90.0, ((Number) ((List<?>) points.get("0")).get(3)).doubleValue(), 0);
    }

    @Test
    public void aLinkLostMidTestIsReconnectedFromTheTestScreen() throws Exception {
        StubDevice device = deviceNearby();
        HomepageActivity home = home("13900001110");
        StartTestActivity test = connectedTest(StartTestActivity.class, home, "du-13900001110");
        test.findViewById(R.id.llyt_afresh).performClick();
        // dropLink cuts the stub's connection during point 1; mState goes to 21 with the reconnect
        // toast, and point 1 keeps no value.
        device.dropLink();
        run(() -> home.mState == 21);
        assertEquals("设备已断开，请点击重新连接", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.get(app, "dianzuzhisList1", ""));

        // The first tap reconnects and the second starts measuring again.
        test.findViewById(R.id.llyt_afresh).performClick();
        run(() -> home.mState == 20);
        test.findViewById(R.id.llyt_afresh).performClick();
        run(() -> title(test).startsWith("2、"));
        // Counts the 0x40 frames that reached the stub across the drop, the reconnect and the move
        // to point 2.
        assertEquals(3, commands(device, 0x40));
    }

    /** The activation screen, opened from the device tab's button. */
    private ActivationActivity activation(HomepageActivity home) throws Exception {
        // btn_check on the device tab must start ActivationActivity; its intent is then launched
        // by hand.
        tap(home, R.id.btn_check);
        Intent next = nextStarted(home);
        assertEquals(ActivationActivity.class.getName(), next.getComponent().getClassName());
        return launch(ActivationActivity.class, next);
    }

    @Test
    public void theActivationCodeIsRefusedAndNothingIsStoredOrConnected() throws Exception {
        StubDevice device = deviceNearby();
        HomepageActivity home = home("13900001105");
        // From the personal tab, the activation entry passes an empty mac extra while no device is
        // connected.
        tap(home, R.id.tv_geren);
        tap(home, R.id.llyt_activate11);
        Intent fromMe = nextStarted(home);
        assertEquals(ActivationActivity.class.getName(), fromMe.getComponent().getClassName());
        assertEquals("", fromMe.getStringExtra("mac"));
        // Back to the device tab to open activation the second way.
        tap(home, R.id.tv_jingluo);
        ActivationActivity screen = activation(home);
        ((EditText) screen.findViewById(R.id.et_input_code)).setText("A1B2C3D4");
        ((EditText) screen.findViewById(R.id.et_input_mac)).setText(MAC);
        // With both fields filled, the code is sent to check_activation_code, and the test
        // server's answer must lead to the refusal toast.
        screen.findViewById(R.id.btn_finish).performClick();
        waitForRequest("/index.php/api/Login/check_activation_code");
        waitFor(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Nothing is saved under activation_code; after a second of looper time, no device is
        // connected and the stub has received no frame.
        assertEquals("", SPUtils.get(app, "activation_code", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(21, home.mState);
        assertNull(home.mDevice);
        assertTrue(device.received.isEmpty());
    }

    @Test
    public void activationAsksForTheCodeAndTheMachineCodeFirst() throws Exception {
        ActivationActivity screen = activation(home("13900001106"));
        // Request count before the attempts, so only requests made by these clicks are checked
        // below.
        int asked = server.requests.size();
        // An empty code, then a code with a one-space MAC, which counts as blank; each must toast
        // its own prompt.
        String[][] cases = {{"", MAC, "请输入激活码"}, {"A1B2C3D4", " ", "请输入机器码"}};
        for (String[] c : cases) {
            ((EditText) screen.findViewById(R.id.et_input_code)).setText(c[0]);
            ((EditText) screen.findViewById(R.id.et_input_mac)).setText(c[1]);
            screen.findViewById(R.id.btn_finish).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A second of looper time lets any queued request go out before checking that none went to
        // check_activation_code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(requestsSince(asked)
                .contains("/index.php/api/Login/check_activation_code"));
    }
}
