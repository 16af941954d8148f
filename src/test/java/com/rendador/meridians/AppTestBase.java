package com.rendador.meridians;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinorix.btlib.edoctor.BtSDK;
import com.brinorix.btlib.edoctor.bt.BtManager;
import com.brinorix.btlib.edoctor.bt.BtService;
import com.brinorix.btlib.edoctor.device.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.hyphenate.chat.EMClient;
import com.rendador.meridians.activity.LoginActivity;
import com.rendador.meridians.util.SPUtils;

import stubserver.AccountApi;
import stubserver.StubServer;

/**
 * Tests run the app under Robolectric against the server stand-in, started once in-process with
 * PREFIX_URL pointed at it before any screen loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        server = startedServer();
        server.down = false;
    }

    /**
     * ButterKnife lets one click through per turn of the main looper and opens again on the next
     * turn; a turn lost when a test ends would keep every bound button shut for the next test.
     */
    @Before
    public void openButterKnifeClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * xUtils' @Event drops a click that comes within 300 ms (wall clock) of the last one, which a
     * test's taps, or the last test's, do; a test calls this again where a user would pause.
     */
    @Before
    public void openXUtilsClicks() throws Exception {
        Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /**
     * A request still running when a test ends is answered within that test, so that its callback
     * doesn't reach the next test's looper and windows.
     */
    @After
    public void settleRequests() {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Binding BtService (as the home screen does) hands over the service's own binder, as on a
     * phone; Robolectric would hand a null binder otherwise.
     */
    @Before
    public void serveBtService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BtService.class),
                Robolectric.setupService(BtService.class).onBind(null));
    }

    /**
     * The device library keeps process-wide singletons; each test has a new application, so they
     * are cleared after each test, as if the process ended, and the next application sets them up.
     */
    @After
    public void endDeviceLibrary() throws Exception {
        Object[][] statics = {{BtSDK.class, "sContext"}, {BtManager.class, "instance"},
                {DeviceManager.class, "mInstance"}};
        for (Object[] s : statics) {
            Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * LocalBroadcastManager is a process-wide singleton too: screens of the last test (never
     * destroyed) would go on hearing the device's broadcasts.
     */
    @After
    public void endLocalBroadcasts() throws Exception {
        Field f = LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    public static synchronized StubServer startedServer() throws Exception {
        if (server == null) {
            server = new StubServer().start();
            com.hyphenate.easeui.website.Http.PREFIX_URL = server.url();
        }
        return server;
    }

    /**
     * Waits, without running the main looper, until okhttputils has no call running or queued:
     * their answers are then posted to the main looper but not yet handled.
     */
    public static void waitForAnswersPosted() throws InterruptedException {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 1000 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    /** Runs the main looper, with its clock moving, until the condition holds or 10 s pass. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /**
     * The screen as the system brings it back after a rotation: set up, its requests answered,
     * then its state saved and a new instance restored from it.
     */
    public <T extends Activity> ActivityController<T> rotated(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        settleRequests();
        return screen.recreate();
    }

    /** The paths asked of the server since the first `asked` ones, copied: the server adds to it from its own thread. */
    public static List<String> requestsSince(int asked) {
        List<String> all = new ArrayList<>(server.requests);
        return all.subList(asked, all.size());
    }

    /** The list on a pager's page once shown, that page found by the tag its FragmentPagerAdapter gives it. */
    public static RecyclerView pageList(FragmentManager pages, ViewPager pager, int index, int listId) {
        pager.setCurrentItem(index, false);
        final View[] page = new View[1];
        waitFor(() -> {
            Fragment f = pages.findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
            return f != null && (page[0] = f.getView()) != null;
        });
        return page[0].findViewById(listId);
    }

    /** Scrolls the list to its end and lets it come to rest, which asks for the next page. */
    public static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(1));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Waits until the server has been asked for the path (an API action or a picture). */
    public static void waitForRequest(String path) {
        waitFor(() -> server.requests.contains(path));
    }

    public static int count(View list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** The item view at that position of the list, once it is laid out. */
    public static View item(View list, int position) {
        final RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> (holder[0] = ((RecyclerView) list).findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The phone that login() signs in as, and the password that login(mobile) gives a new user. */
    public static final String TEST_MOBILE = "13900000001";
    public static final String TEST_PASSWORD = "123456";
    private static final Map<String, Map<String, ?>> loggedIn = new HashMap<>();

    /** Logs in as TEST_MOBILE: see login(mobile). */
    public static Map<String, Object> login() {
        return login(TEST_MOBILE);
    }

    /**
     * Logs in as the user with that phone (stored with TEST_PASSWORD if the server stand-in has
     * none): through LoginActivity the first time, then by putting back the values that log-in
     * stored, while the server still holds that token and chat is signed in. Returns the user's
     * row in the stand-in's store.
     */
    public static Map<String, Object> login(String mobile) {
        Map<String, Object> user = server.store.find("users", "mobile", mobile);
        if (user == null) {
            user = AccountApi.addUser(server.store, mobile, TEST_PASSWORD);
        }
        Context app = RuntimeEnvironment.getApplication();
        Map<String, ?> saved = loggedIn.get(mobile);
        if (saved != null && saved.get("token").equals(user.get("token")) && mobile.equals(EMClient.getInstance().getCurrentUser())) {
            for (Map.Entry<String, ?> e : saved.entrySet()) {
                SPUtils.put(app, e.getKey(), e.getValue());
            }
            return user;
        }
        LoginActivity screen = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) screen.findViewById(R.id.cet_login_username)).setText(mobile);
        ((EditText) screen.findViewById(R.id.cet_login_password)).setText(String.valueOf(user.get("password")));
        screen.findViewById(R.id.bt_login_login).performClick();
        waitFor(screen::isFinishing);
        loggedIn.put(mobile, new HashMap<>(app.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).getAll()));
        return user;
    }
}
