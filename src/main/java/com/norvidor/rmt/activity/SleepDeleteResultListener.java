/*
 * After the delete finishes, reloads the room temperature on the activity whatever flag is
 * returned, reaching it through two parent links.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AcSleepCurveManager;

final class SleepDeleteResultListener implements AcSleepCurveManager.LoadCallback {

    final SleepDeleteConfirmListener parent;

    SleepDeleteResultListener(SleepDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int flag) {
        parent.parent.activity.loadRoomTemperature();
    }
}
