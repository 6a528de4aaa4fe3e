/*
 * Runs one MS4 poll on the timer's background thread. It sends a delay-status query and, if the
 * device accepts it, stores the parsed delayState. It then queries all timers and replaces the
 * periods list with the parsed period list. Finally it posts a HonyarMs4TimerRefresher to the UI
 * thread, even when both queries fail.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.datapassthroughtimerparse.AllTimerListResult;

import java.util.TimerTask;

final class HonyarMs4PollTask extends TimerTask {
    final HonyarMs4Activity activity;

    HonyarMs4PollTask(HonyarMs4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SendDataResultInfo delayResult = activity.udpClient.sendData(activity.device, activity.device.getDeviceType(), activity.dataParse.getHonyarMsSwitchDelayStatusBytes());
        // A reply of exactly 14 bytes is not parsed, so the previous delayState is kept.
        if (delayResult != null && delayResult.resultCode == 0 && delayResult.data.length != 14) {
            activity.delayState = activity.dataParse.getHonyarMsSwitchDelayStatus(delayResult.data);
        }
        activity.device.getDeviceType();
        SendDataResultInfo timerResult = activity.udpClient.sendData(activity.device, activity.timerParse.queryAllTimerList());
        if (timerResult != null && timerResult.resultCode == 0) {
            AllTimerListResult parsed = activity.timerParse.parseAllTimerList(timerResult.data, 10);
            // A null parse or a null period list leaves periods unchanged.
            if (parsed != null && parsed.getPeriodList() != null) {
                activity.periods.clear();
                activity.periods.addAll(parsed.getPeriodList());
            }
        }
        activity.runOnUiThread(new HonyarMs4TimerRefresher(this));
    }
}
