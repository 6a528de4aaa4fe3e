package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AcSleepCurveManager;

/**
 * Flag 101 shows the temperature layout and 102 to 104 hide it; any other flag leaves it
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
                RmAcActivity.setTempLayoutVisible(activity, true);
                break;
            case 102:
            case 103:
            case 104:
                RmAcActivity.setTempLayoutVisible(activity, false);
                break;
        }
    }
}
