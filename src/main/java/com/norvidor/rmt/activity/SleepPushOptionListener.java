/*
 * Chooses how to turn push on from the option id that the device state query returns.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.view.AlertDialogs;

final class SleepPushOptionListener
        implements AcSleepCurveManager.LoadCallback {
    final RmSettingActivity activity;

    SleepPushOptionListener(RmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int optionId) {
        switch (optionId) {
            // Ids 101 and 103 ask for confirmation first through SleepPushConfirmListener; 102 and
            // 104 enable push at once; any other id does nothing.
            case 101:
            case 103:
                AlertDialogs.showMessageRes(
                        activity,
                        R.string.rm_ac_sleep_push_enable_tip,
                        new SleepPushConfirmListener(this));
                break;
            case 102:
            case 104:
                activity.new SetPushTask().execute(true);
                break;
            default:
                break;
        }
    }
}
