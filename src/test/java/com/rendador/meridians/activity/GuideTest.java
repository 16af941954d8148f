/*
 * Checks where the splash screen leads: the ad image request, the server-fed guide pages on a
 * first run, and home on later runs or when the server is down. The splash test launches the
 * splash twice, so the second launch sees what the first one stored.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GuideTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    private Intent open(Class<?> type) {
        return new Intent(app, type);
    }

    @Test
    public void splashShowsTheAdAndOpensTheGuideOnFirstRunThenHome() {
        GuideActivity splash = launch(GuideActivity.class, open(GuideActivity.class));
        waitForRequest("/img/ad_start.png");
        // After the ad, a first run goes to the guide pages; the second splash launch then goes
        // home.
        assertEquals(GuideFirstActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        GuideActivity again = launch(GuideActivity.class, open(GuideActivity.class));
        assertEquals(HomepageActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void guidePagesComeFromTheServerAndTheLastGoesHome() {
        GuideFirstActivity guide = launch(GuideFirstActivity.class, open(GuideFirstActivity.class));
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // Three pages come from the server, with one indicator view in llContainer for each.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) guide.findViewById(R.id.llContainer)).getChildCount());

        // Jumping straight to the last page (index 2, without a smooth scroll) is enough to start
        // home.
        pager.setCurrentItem(2, false);
        assertEquals(HomepageActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void splashMovesOnWhenTheServerIsDown() {
        // Marked as not the first run, so the splash heads home; with the server down it still
        // does, after the network-error toast.
        SPUtils.put(app, "isFirstTime", false);
        server.down = true;
        GuideActivity splash = launch(GuideActivity.class, open(GuideActivity.class));
        waitFor(() -> "访问网络出错".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HomepageActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
