/*
 * Opens the home screen and taps its four tab views in the order 4, 3, 2, 1, 3. After each tap it
 * checks mCurrentFragment, which tab view is selected, and which of the fragments tagged tab1 to
 * tab4 is visible.
 */
package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomepageTabsTest extends AppTestBase {
    @Test
    public void eachTabShowsItsOwnFragmentAloneAndStaysSelected() {
        HomepageActivity home = launch(HomepageActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class));
        int[] tabs = {R.id.tv_jingluo, R.id.tv_shangcheng, R.id.tv_wenzhang, R.id.tv_geren};
        // The last step returns to tab 3 after the others, so a tab that was already shown once is
        // shown again.
        for (int shown : new int[]{4, 3, 2, 1, 3}) {
            home.findViewById(tabs[shown - 1]).performClick();
            // Runs the transaction that the click queued, so the tags and visibility read below
            // belong to the new tab.
            home.getSupportFragmentManager().executePendingTransactions();
            assertEquals(shown, home.mCurrentFragment);
            for (int i = 1; i <= 4; i++) {
                assertEquals(i == shown, home.findViewById(tabs[i - 1]).isSelected());
                Fragment tab = home.getSupportFragmentManager().findFragmentByTag("tab" + i);
                // A tab that has not been shown yet can have no fragment, so only the fragments
                // that exist are checked.
                if (tab != null) {
                    assertEquals("tab " + i + " visible", i == shown, tab.isVisible());
                }
            }
        }
    }
}
