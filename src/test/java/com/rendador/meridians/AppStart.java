/*
 * Starts at GuideActivity and follows up to three screens, each built from the intent its
 * predecessor started. Once a screen is set up and its requests are answered, the test prints its
 * visible texts, saves a PNG of it, moves any pager to its last page and waits for the next
 * activity. On the third screen it clicks four tabs instead and records the screen after each.
 */
package com.rendador.meridians;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): the server stand-in up, the launcher activity run under Robolectric
 * and followed to the home screen, each screen's visible texts printed and a PNG of it saved
 * under target/screens/. Run by name only: mvn test -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    /**
     * Running number that puts the PNG files in the order they were taken.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + server.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class);
        for (int i = 0; i < 3 && intent != null; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = launch(type, intent);
            waitFor(() -> true);
            Thread.sleep(500);
            waitFor(() -> true);
            show(screen);
            ViewPager pager = findPager(screen.getWindow().getDecorView());
            if (pager != null && pager.getAdapter() != null) {
                // Only the first pager found is moved, with no animation, e.g. a count of 4 goes
                // to item 3.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            }
            // nextStarted fails after 10 s with no new activity, so the first two screens must
            // each start one.
            intent = i < 2 ? nextStarted(screen) : null;
            if (intent == null) {
                for (int tab : new int[]{R.id.tv_shangcheng, R.id.tv_wenzhang, R.id.tv_geren, R.id.tv_jingluo}) {
                    screen.findViewById(tab).performClick();
                    waitFor(() -> true);
                    Thread.sleep(500);
                    waitFor(() -> true);
                    show(screen);
                }
            }
        }
    }

    private void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // At least 1 x 1, since a bitmap cannot have zero width or height, which a root that was
        // never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third picture of GuideActivity is saved as 03-GuideActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png);
    }

    private static void collect(View v, List<String> texts) {
        // A hidden view is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    private static ViewPager findPager(View v) {
        // Depth-first search in child order; the first pager found is returned.
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
