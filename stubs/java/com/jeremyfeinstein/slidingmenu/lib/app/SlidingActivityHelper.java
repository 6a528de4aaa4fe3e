package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for SlidingActivityHelper of the SlidingMenu library: holds the activity's SlidingMenu.
 */
public class SlidingActivityHelper {
    final SlidingMenu mSlidingMenu;

    SlidingActivityHelper(Activity activity) {
        mSlidingMenu = new SlidingMenu(activity);
    }
}
