/*
 * Stand-in for Flyco's animation library (not served here): the exit animation that slides a
 * dialog's content down out of sight while it fades, then runs what follows.
 */
package com.flyco.animation.SlideExit;

import android.view.View;

public class SlideBottomExit {
    public void start(View view, Runnable end) {
        float distance = view.getResources().getDisplayMetrics().heightPixels - view.getTop();
        view.animate().translationY(distance).alpha(0f).setDuration(250).withEndAction(end).start();
    }
}
