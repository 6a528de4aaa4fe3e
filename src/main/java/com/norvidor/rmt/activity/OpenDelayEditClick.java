/*
 * Click handler on the delay detail screen. It opens the edit screen preloaded with the current
 * strip's two delay times, its enable flag and its first control status, sets INTENT_ADD_TIME_NEW,
 * then finishes the detail screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class OpenDelayEditClick extends DelayedClickListener {

    private final HonyarMs4DelayTimeDetailActivity activity;

    OpenDelayEditClick(HonyarMs4DelayTimeDetailActivity honyarMs4DelayTimeDetailActivity) {
        activity = honyarMs4DelayTimeDetailActivity;
    }

    @Override
    public void doOnClick(View v) {
        // 跳转编辑界面
        Intent intent = new Intent();
        intent.setClass(activity, HonyarMs4DelayTimeEditActivity.class);
        // The extras are read at click time from the device's delay record and the polled delay
        // state, both indexed by stripIndex.
        intent.putExtra("time1", activity.device.getHonyarMs4DelayTime().gethonyarMs4State_delaytime1(activity.stripIndex));
        intent.putExtra("time2", activity.device.getHonyarMs4DelayTime().gethonyarMs4State_delaytime2(activity.stripIndex));
        intent.putExtra("enable", activity.delayState.getSEnabel(activity.stripIndex));
        intent.putExtra("time1status", activity.delayState.getDelayControl1(activity.stripIndex));
        intent.putExtra("INTENT_ADD_TIME_NEW", true);
        activity.startActivity(intent);
        activity.finish();
    }

}
