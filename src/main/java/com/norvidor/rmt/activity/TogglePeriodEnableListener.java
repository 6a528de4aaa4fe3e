/*
 * When a row's switch is clicked, flips that period's enable value between 0 and 1 and records it
 * in the list activity. It then builds a switch control command, sends the edited period to the
 * device and redraws the list.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.rmt.view.DelayedClickListener;

final class TogglePeriodEnableListener extends DelayedClickListener {
    final HonyarMs4TimerListActivity.PeriodAdapter adapterHolder;
    final PeriodInfo info;
    final int position;

    TogglePeriodEnableListener(HonyarMs4TimerListActivity.PeriodAdapter periodadapter, PeriodInfo periodinfo, int position) {
        adapterHolder = periodadapter;
        info = periodinfo;
        this.position = position;
    }

    @Override
    public final void doOnClick(View v) {
        // Any value other than 1, such as 0 or 2, becomes 1.
        if (info.getEnable() == 1) {
            info.setEnable(0);
        } else {
            info.setEnable(1);
        }
        adapterHolder.activity.periodList.set(position, info);

        HonyarMs4TimerListActivity activity = adapterHolder.activity;
        // The command is stored on the device's own period at the same position, not on info. The
        // activity's list and the device's list must therefore share positions.
        PeriodInfo selectedPeriod = adapterHolder.activity.device.getHonyarMs4PeriodList().get(position);
        int subDevice = adapterHolder.activity.device.getSubDevice() + 1;
        int enabled = info.getEnable();

        activity.isBusy = true;
        selectedPeriod.setCmd(activity.dataParse.honyarMs4SwitchControlState(subDevice, enabled));

        // Send request to device
        activity.sender.sendData(activity.device, activity.timerParse.editPeriodTask(selectedPeriod), new EmptyCallback(activity));

        // The adapter is notified last, so the row redraws with the flipped value.
        adapterHolder.activity.adapter.notifyDataSetChanged();
    }
}
