/*
 * Receives the pair picked in the out-of-home delay dialog, stores it in the activity's settings
 * and shows it in delayView.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.TimePickerDialogs;

final class OutHomeScheduleListener implements TimePickerDialogs.MinSecondSelectListener {

    final OutHomeScheduleClick owner;

    OutHomeScheduleListener(OutHomeScheduleClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int item1, int item2) {

        //update settings
        if (owner.activity.settings != null) {
            // When settings has not been loaded yet, the picked values are only displayed and not
            // kept.
            owner.activity.settings[4] = item1;
            owner.activity.settings[5] = item2;
        }
        //update views
        owner.activity.delayView.setText(AppHelper.formatTime(item1, item2));
    }

}
