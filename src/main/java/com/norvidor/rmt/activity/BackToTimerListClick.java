/*
 * Click handler on the delay-time detail screen. It opens the timer list screen and then finishes
 * the detail activity, so Back from the list does not return to the detail screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class BackToTimerListClick extends DelayedClickListener {

    private final HonyarMs4DelayTimeDetailActivity activity;

    BackToTimerListClick(HonyarMs4DelayTimeDetailActivity honyarMs4TimerListActivity) {
        activity = honyarMs4TimerListActivity;
    }

    @Override
    public void doOnClick(View v) {
        // 返回定时列表
        Intent intent = new Intent();
        intent.setClass(activity, HonyarMs4TimerListActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
