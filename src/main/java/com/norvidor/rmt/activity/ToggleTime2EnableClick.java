/*
 * Flips the edit activity's offEnabled flag and sets the matching switch image on
 * periodOffEnableButton. The flag is only local state until SaveDelayTimeClick folds it into the
 * type code it sends. Unlike the repeat toggle, this redraws only the one button.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class ToggleTime2EnableClick extends DelayedClickListener {

    private final HonyarMs4DelayTimeEditActivity activity;

    ToggleTime2EnableClick(HonyarMs4DelayTimeEditActivity honyarMs4DelayTimeEditActivity) {
        this.activity = honyarMs4DelayTimeEditActivity;
    }

    @Override
    public void doOnClick(View v) {
        // 切换第二个时间任务的启用状态
        if (activity.offEnabled) {
            activity.offEnabled = false;
            activity.periodOffEnableButton.setImageResource(R.drawable.switch_off);
        } else {
            activity.offEnabled = true;
            activity.periodOffEnableButton.setImageResource(R.drawable.switch_on);
        }
    }
}
