package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AcSleepCurveManager;

/**
 * Flag 101 marks sleep on and 102 to 104 mark it off; any other flag leaves the state
 * unchanged.
 */
final class AcSleepSwitchListener implements AcSleepCurveManager.LoadCallback {

    final RmAcActivity activity;

    AcSleepSwitchListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int flag) {
        switch (flag) {
            case 101:
                RmAcActivity.setSleepState(activity, true);
                break;
            case 102:
            case 103:
            case 104:
                RmAcActivity.setSleepState(activity, false);
                break;
        }
    }
}
