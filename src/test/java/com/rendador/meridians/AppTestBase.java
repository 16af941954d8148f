package com.rendador.meridians;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brinorix.btlib.edoctor.BtSDK;
import com.brinorix.btlib.edoctor.bt.BtManager;
import com.brinorix.btlib.edoctor.device.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    public static synchronized StubServer startedServer() throws Exception {
        if (server == null) {
            server = new StubServer().start();
            com.hyphenate.easeui.website.Http.PREFIX_URL = server.url();
        }
        return server;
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

    /** Waits until the server has been asked for the path (an API action or a picture). */
    public static void waitForRequest(String path) {
        waitFor(() -> server.requests.contains(path));
    }
}
