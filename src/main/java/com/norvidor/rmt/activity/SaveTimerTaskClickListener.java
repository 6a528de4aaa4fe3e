/*
 * Saves the period task being edited to the device. It refuses when the task limit is reached and,
 * when editing, deletes the old entry. It then builds a control command and fills periodInfo with
 * the on/off code, start time and week days. Finally it encodes the task and sends it over UDP,
 * with the reply going to SaveTimerCallback2.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class SaveTimerTaskClickListener extends DelayedClickListener {

    @Override
    public void doOnClick(View view) {
        // 1 when the period-on switch is on and 0 otherwise; it is passed into the control
        // command.
        int timeEnabled = activity.periodOnEnabled ? 1 : 0;
        // The device holds at most 16 tasks. This check runs before the delete request for an
        // edited entry, so a refused save leaves that entry on the device.
        if (activity.selectedIndex >= 16) {
            AppHelper.showToastRes(activity, R.string.error_max_16_time_list);
            return;
        }
        // When editing, the existing entry is deleted first, using the device-side index stored at
        // position in the list. Weekly periods use delete type 2 and others use type 0.
        if (!activity.addTimeNew) {
            if (activity.isWeeksPeriod) {
                activity.deleteTask(
                        2,
                        activity.device
                                .getHonyarMs4PeriodList().get(
                                        activity.position).getIndex());
            } else {
                activity.deleteTask(
                        0,
                        activity.device
                                .getHonyarMs4PeriodList().get(
                                        activity.position).getIndex());
            }
        }
        byte[] cmd = activity.dataParser.honyarMs4SwitchControlState(
                HonyarMs4TimerEditActivity.subDeviceNo, timeEnabled);
        // These starting values are kept when the start text contains a dash or parsing throws. If
        // the minute part fails after the hour has parsed, the parsed hour is kept together with
        // this minute.
        int startHour = 30;
        int startMin = 62;
        // A start time without a dash is split into hour and minute and turned into today's time
        // in millis. It is shifted by RmtApplaction.lastScanTime and read back as hour and minute,
        // so the stored time includes that offset.
        if (!activity.periodOnTimeText.getText().toString().contains("-")) {
            try {
                String[] startTimeParts = HonyarMs4TimerEditActivity.splitTime(
                        activity.periodOnTimeText.getText().toString());
                startHour = Integer.parseInt(startTimeParts[0]);
                startMin = Integer.parseInt(startTimeParts[1]);
                long startTime = AppHelper
                        .getTodayTimeMillis(
                                startHour,
                                startMin)
                        + RmtApplaction.lastScanTime;
                startHour = AppHelper.getHour(startTime);
                startMin = AppHelper.getMinute(startTime);
            } catch (Exception e) {}
        }
        // When cmd is null, periodInfo keeps its earlier values, yet it is still encoded and sent
        // below.
        if (cmd != null) {
            if (activity.periodOffTimeText.getText().toString().contains("-"))
                activity.timerInfo.setEnable(0);
            else {
                try {
                    String[] stopTimeParts = HonyarMs4TimerEditActivity.splitTime(
                            activity.periodOffTimeText.getText().toString());
                    int stopHour = Integer.parseInt(stopTimeParts[0]);
                    int stopMin = Integer.parseInt(stopTimeParts[1]);
                    long stopTime = AppHelper.getTodayTimeMillis(
                            stopHour, stopMin)
                            + RmtApplaction.lastScanTime;

                    AppHelper.getHour(stopTime);
                    AppHelper.getMinute(stopTime);
                } catch (Exception e) {}
            }
            activity.periodInfo.setCmd(cmd);
            activity.periodInfo.setEnable(1);
            int onOff = 1;
            // Each sub-device has its own pair of on/off codes: the even code when periodOnEnabled
            // is true and the odd code when it is false. For example, sub-device 3 gives 4 or 5,
            // and any number outside 1 to 4 falls back to 8 or 9.
            if (HonyarMs4TimerEditActivity.subDeviceNo == 1) {
                onOff = activity.periodOnEnabled ? 0 : 1;
            } else if (HonyarMs4TimerEditActivity.subDeviceNo == 2) {
                onOff = activity.periodOnEnabled ? 2 : 3;
            } else if (HonyarMs4TimerEditActivity.subDeviceNo == 3) {
                onOff = activity.periodOnEnabled ? 4 : 5;
            } else if (HonyarMs4TimerEditActivity.subDeviceNo == 4) {
                onOff = activity.periodOnEnabled ? 6 : 7;
            } else {
                onOff = activity.periodOnEnabled ? 8 : 9;
            }
            activity.periodInfo.setOnOrOff(onOff);
            activity.periodInfo.setHour(startHour);
            activity.periodInfo.setMinute(startMin);
            activity.periodInfo.setWeek(activity.weekDays);
        }
        byte[] data = activity.timerParser.addPeriodTask(activity.periodInfo);
        activity.udpClient.sendData(activity.device, data, new SaveTimerCallback2(
                activity));
    }

    SaveTimerTaskClickListener(HonyarMs4TimerEditActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimerEditActivity activity;
}
