/*
 * Receives the device's alarm notice time for the at-home screen, stores the parsed value in the
 * activity and redraws the alarm time view.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.S1AlarmNoticeTime;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class SetAtHomeAlarmTimeCallback
        implements SendCallback {

    final S1SetAtHomeWarningActivity activity;

    SetAtHomeAlarmTimeCallback(S1SetAtHomeWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo result) {

        // Null results, non-zero codes and replies that fail to parse all leave the old value and
        // the view untouched, with no message.
        if (result == null) {
            return;
        }

        if (result.resultCode == 0) {
            S1AlarmNoticeTime alarmNoticeTime = activity.dataParser.s1ParseGetAlarmNoticeTime(result.data);
            if (alarmNoticeTime != null) {
                activity.alarmNoticeTime = alarmNoticeTime;
                S1SetAtHomeWarningActivity.refreshAlarmTimeView(activity);
            }
        }
    }

}
