/*
 * Timer task that, when it fires, reports a hold to the pager's single-touch listener, passing
 * whether the recorded press lies in the left half of the screen width kept in Settings.
 */
package com.norvidor.rmt.view;

import android.util.Log;

import com.norvidor.rmt.common.Settings;

import java.util.TimerTask;

/**
 * view翻动任务
 */
final class ChildViewPagerTask extends TimerTask {
    final ChildViewPager pager;
    ChildViewPagerTask(ChildViewPager view){
        this.pager = view;
    }
    @Override
    public final void run() {
        Log.i(">>>>>>>>>>>>>>>>>>", "downP.x");

        // Reads the press point stored on the pager when the task runs, not when it was scheduled.
        float newDownX = pager.downPoint.x;
        // 按下位置在屏幕左半边时传入true
        if (pager.singleTouchListener != null) {
            pager.singleTouchListener.onHold(newDownX < Settings.screenWidth / 2);
        }

    }

}
