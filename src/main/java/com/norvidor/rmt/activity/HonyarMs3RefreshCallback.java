package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.ms3jni.HonyarMs3ResultInfo;
import com.norvidor.rmt.udp.SendCallback;

/**
 * Handles each periodic refresh reply: stores the parsed state, redraws unless a control command
 * holds the lock, shows each key's next timer, and starts or stops the countdown from the
 * over-current flag.
 */
final class HonyarMs3RefreshCallback implements SendCallback {
    final HonyarMs3Activity activity;

    HonyarMs3RefreshCallback(HonyarMs3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        // Failed or empty replies leave the previous state and views untouched.
        if (result == null || result.resultCode != 0) {
            return;
        }
        HonyarMs3ResultInfo polled = activity.honyarParser.honyarMs3_refresh_result_parse(result.data);
        if (polled == null) {
            return;
        }
        activity.resultInfo = polled;
        // Skip redrawing while a control command is in progress
        if (!activity.clickLocked) {
            activity.refreshSwitchViews();
        }
        // The keys' next timers, from the task list just read
        HonyarMs3Activity.computeNextTimers(activity);
        if (activity.resultInfo.usbOverCurState == 1) {
            activity.startCountdown();
        } else {
            activity.stopCountdown();
        }
    }
}
