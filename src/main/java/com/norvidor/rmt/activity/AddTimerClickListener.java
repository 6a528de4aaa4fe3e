/*
 * Opens the sub-remote picker in add-timer mode when the add button is tapped, passing the current
 * device under INTENT_DEVICE. If the device already holds 15 or more timer tasks, it shows a
 * maximum-size toast instead.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class AddTimerClickListener extends DelayedClickListener {
    final RmTimerListActivity activity;

    AddTimerClickListener(RmTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        // The limit counts the device's full task list, not the filtered timerTasks shown on
        // screen. For example, 14 tasks still allows one more, while 15 shows the toast.
        if (activity.device.getRm2TimerTaskInfoList().size() < 15) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", RmtApplaction.currentDevice);
            intent.setClass(activity, SelectSubRmListActivity.class);
            intent.putExtra("INTENT_ADD_TIMER", true);

            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        } else {
            AppHelper.showToastRes(activity, R.string.err_timer_max_size);
        }
    }
}
