/*
 * Receives the alarm notice time read from the device for the warning time screen, stores the
 * parsed value in the activity and shows its period.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.S1AlarmNoticeTime;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class WarningTimeLoadCallback
        implements SendCallback {

    final S1SetWarningTimeActivity activity;

    WarningTimeLoadCallback(S1SetWarningTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo result) {

        // Null results, non-zero codes and unparsable replies are dropped without a message.
        // alarmNoticeTime stays as it was, possibly null, which keeps the save and toggle clicks
        // inactive.
        if (result == null) {
            return;
        }

        if (result.resultCode == 0) {
            S1AlarmNoticeTime alarmNoticeTime = activity.dataParser.s1ParseGetAlarmNoticeTime(result.data);
            if (alarmNoticeTime != null) {
                //update obj
                activity.alarmNoticeTime = alarmNoticeTime;

                //update views
                activity.showWarningPeriod();
            }
        }
    }

}
