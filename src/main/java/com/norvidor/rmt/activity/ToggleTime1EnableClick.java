/*
 * Flips the edit activity's onEnabled flag and sets the matching switch image on
 * periodOnEnableButton. The flag is only local state until SaveDelayTimeClick folds it into the
 * type code it sends. Unlike the repeat toggle, this redraws only the one button.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class ToggleTime1EnableClick extends DelayedClickListener {

    private final HonyarMs4DelayTimeEditActivity activity;

    ToggleTime1EnableClick(HonyarMs4DelayTimeEditActivity honyarMs4DelayTimeEditActivity) {
        this.activity = honyarMs4DelayTimeEditActivity;
    }

    @Override
    public void doOnClick(View v) {
        // 切换第一个任务的启用状态
        if (activity.onEnabled) {
            activity.onEnabled = false;
            activity.periodOnEnableButton.setImageResource(R.drawable.switch_off);
        } else {
            activity.onEnabled = true;
            activity.periodOnEnableButton.setImageResource(R.drawable.switch_on);
        }
    }
}
