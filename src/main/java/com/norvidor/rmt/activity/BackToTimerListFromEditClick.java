/*
 * Click handler on the delay-time edit screen that starts the timer list activity. Unlike the
 * detail-screen handler, it does not call finish, so the edit activity stays on the back stack
 * beneath the list.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * 返回到定时列表
 */
final class BackToTimerListFromEditClick extends DelayedClickListener {
    private final HonyarMs4DelayTimeEditActivity activity;
    BackToTimerListFromEditClick(HonyarMs4DelayTimeEditActivity honyarMs4DelayTimeEditActivity) {
        this.activity = honyarMs4DelayTimeEditActivity;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HonyarMs4TimerListActivity.class);
        activity.startActivity(intent);
    }
}
