/*
 * Save handler for the delay edit screen. It maps the two enable flags and time1Status to a type
 * code, converts each hour-minute-second setting to total seconds, and sends a set-delay command
 * for sub-device + 1. The two totals are passed to a DelayTimeSaveCallback3.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SaveDelayTimeClick extends DelayedClickListener {

    private final HonyarMs4DelayTimeEditActivity activity;

    SaveDelayTimeClick(HonyarMs4DelayTimeEditActivity honyarMs4DelayTimeEditActivity) {
        this.activity = honyarMs4DelayTimeEditActivity;
    }

    @Override
    public void doOnClick(View v) {
        // 编辑保存
        int type = 1;
        // Type table: both off gives 5; only the first on gives 6 or 7; only the second on gives 3
        // or 2; both on gives 1 or 0. In each pair, the first value applies when time1Status is 1.
        if (!activity.onEnabled && !activity.offEnabled) {
            type = 5;
        } else if (activity.onEnabled && !activity.offEnabled) {
            if (activity.time1Status == 1) {
                type = 6;
            } else {
                type = 7;
            }
        } else if (!activity.onEnabled && activity.offEnabled) {
            if (activity.time1Status == 1) {
                type = 3;
            } else {
                type = 2;
            }
        } else {
            if (activity.time1Status == 1) {
                type = 1;
            } else {
                type = 0;
            }
        }

        // Worked example: 1 h 2 m 3 s gives 3600 + 120 + 3 = 3723 seconds.
        int delay1 = activity.onHour * 3600 + activity.onMinute * 60 + activity.onSecond;
        int delay2 = activity.offHour * 3600 + activity.offMinute * 60 + activity.offSecond;
        activity.udpClient.sendData(activity.device, activity.dataParser.setMs4DelayTime(activity.device.getSubDevice() + 1, delay1, delay2, type),
                new DelayTimeSaveCallback3(activity, delay1, delay2));
    }

}
