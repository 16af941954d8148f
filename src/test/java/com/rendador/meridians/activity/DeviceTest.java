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

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubdevice.StubDevice;

/** The measuring device: activating one, the meridian test and the temperature test. */
public class DeviceTest extends AppTestBase {
    static final String MAC = "C4:7F:51:0A:12:34";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's home screen, signed in as the phone's user. */
    HomepageActivity home(String mobile) {
        login(mobile);
        return launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
    }

    /** A device that is switched on near a phone with Bluetooth on and the location permission given. */
    StubDevice deviceNearby() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return new StubDevice(MAC).powerOn();
    }

    /**
     * Runs the main looper quickly (the device streams a reading each 300 ms of its clock) while
     * real time passes for the tests' own 3 s pause between points, until the condition holds.
     */
    static void run(BooleanSupplier condition) throws InterruptedException {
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
            n += (frame[1] & 0xFF) == type ? 1 : 0;
        }
        return n;
    }

    /** A test screen for a person, with the device connected through the screen's own button. */
    private <T extends Activity> T connectedTest(Class<T> type, HomepageActivity home, String duId) throws Exception {
        T test = launch(type, new Intent(app, type).putExtra("du_id", duId));
        test.findViewById(R.id.llyt_afresh).performClick();
        run(() -> home.mState == 20);
        return test;
    }

    /** The abdominal test's picture of a part (1 to 9). */
    private static boolean showsPart(Activity screen, int part) {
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
        HomepageActivity home = home("13900001108");
        String duId = "du-13900001108";
        FuWenActivity test = connectedTest(FuWenActivity.class, home, duId);
        test.findViewById(R.id.llyt_afresh).performClick();
        for (int part = 2; part <= 9; part++) {
            int next = part;
            run(() -> showsPart(test, next));
        }
        run(() -> shadowOf(test).peekNextStartedActivity() != null);
        Intent report = shadowOf(test).getNextStartedActivity();
        assertEquals(GenerationReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(-1, report.getIntExtra("openType", 0));
        List<?> sent = (List<?>) report.getSerializableExtra("fuwenzhiList");
        assertEquals(9, sent.size());
        for (Object t : sent) {
            assertEquals(37.1f, (Float) t, 0);
        }
        assertEquals(9, commands(device, 0x41));

        launch(GenerationReportActivity.class, report);
        waitForRequest("/index.php/api/Detect/getTemReport");
        waitFor(() -> server.store.find("test", "du_id", duId) != null);
        Map<String, Object> stored = server.store.find("test", "du_id", duId);
        assertEquals("2", stored.get("type"));
        List<?> kept = (List<?>) stored.get("readings");
        for (int i = 0; i < 9; i++) {
            assertEquals(37.1, ((Number) kept.get(i)).doubleValue(), 0.001);
        }
    }

    @Test
    public void previousAndReMeasureReplaceAPointsReadings() throws Exception {
        StubDevice device = deviceNearby();
        device.resistances = new int[]{100};
        HomepageActivity home = home("13900001109");
        String duId = "du-13900001109";
        StartTestActivity test = connectedTest(StartTestActivity.class, home, duId);
        View previous = test.findViewById(R.id.llyt_previous);
        test.findViewById(R.id.llyt_afresh).performClick();
        run(() -> title(test).startsWith("2、"));
        assertEquals(View.VISIBLE, previous.getVisibility());
        run(() -> "100".equals(SPUtils.get(app, "dianzuzhisList2", "")));

        // back to point 1 before the pause ends: point 2's reading is dropped and the step stays
        previous.performClick();
        assertEquals("1、右手太渊", title(test));
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals("", SPUtils.get(app, "dianzuzhisList2", ""));
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1、右手太渊", title(test));

        // measured again, point 1 takes the new readings
        device.resistances = new int[]{90};
        test.findViewById(R.id.llyt_afresh).performClick();
        assertEquals("", SPUtils.get(app, "dianzuzhisList1", ""));
        run(() -> title(test).startsWith("2、"));
        assertEquals("90", SPUtils.get(app, "dianzuzhisList1", ""));
        Map<?, ?> points = (Map<?, ?>) server.store.find("test", "du_id", duId).get("points");
        assertEquals(90.0, ((Number) ((List<?>) points.get("0")).get(3)).doubleValue(), 0);
    }

    @Test
    public void aLinkLostMidTestIsReconnectedFromTheTestScreen() throws Exception {
        StubDevice device = deviceNearby();
        HomepageActivity home = home("13900001110");
        StartTestActivity test = connectedTest(StartTestActivity.class, home, "du-13900001110");
        test.findViewById(R.id.llyt_afresh).performClick();
        device.dropLink();
        run(() -> home.mState == 21);
        assertEquals("设备已断开，请点击重新连接", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.get(app, "dianzuzhisList1", ""));

        test.findViewById(R.id.llyt_afresh).performClick();
        run(() -> home.mState == 20);
        test.findViewById(R.id.llyt_afresh).performClick();
        run(() -> title(test).startsWith("2、"));
        assertEquals(3, commands(device, 0x40));
    }

    private ActivationActivity activation() {
        return launch(ActivationActivity.class, new Intent(app, ActivationActivity.class)
                .putExtra("type", 0).putExtra("mac", ""));
    }

    @Test
    public void theActivationCodeIsRefusedAndNothingIsStoredOrConnected() throws Exception {
        StubDevice device = deviceNearby();
        HomepageActivity home = home("13900001105");
        ActivationActivity screen = activation();
        ((EditText) screen.findViewById(R.id.et_input_code)).setText("A1B2C3D4");
        ((EditText) screen.findViewById(R.id.et_input_mac)).setText(MAC);
        screen.findViewById(R.id.btn_finish).performClick();
        waitForRequest("/index.php/api/Login/check_activation_code");
        waitFor(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("", SPUtils.get(app, "activation_code", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(21, home.mState);
        assertNull(home.mDevice);
        assertTrue(device.received.isEmpty());
    }

    @Test
    public void activationAsksForTheCodeAndTheMachineCodeFirst() throws Exception {
        home("13900001106");
        ActivationActivity screen = activation();
        int asked = server.requests.size();
        String[][] cases = {{"", MAC, "请输入激活码"}, {"A1B2C3D4", " ", "请输入机器码"}};
        for (String[] c : cases) {
            ((EditText) screen.findViewById(R.id.et_input_code)).setText(c[0]);
            ((EditText) screen.findViewById(R.id.et_input_mac)).setText(c[1]);
            screen.findViewById(R.id.btn_finish).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(server.requests.subList(asked, server.requests.size())
                .contains("/index.php/api/Login/check_activation_code"));
    }
}
