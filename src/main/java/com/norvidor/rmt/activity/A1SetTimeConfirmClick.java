/*
 * Confirm handler for the timer setting screen. It copies the enable switch and the start and end
 * times, typed as HH:MM, into the activity's action object. Before their hour and minute are
 * stored, both times are shifted by RmtApplaction.lastScanTime. It then returns the action as the
 * activity result and goes back.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class A1SetTimeConfirmClick extends DelayedClickListener {
    final A1SetTimeActivity activity;

    A1SetTimeConfirmClick(A1SetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The switch maps to 1 when checked and to 0 otherwise.
        if (this.activity.timeEnable.isChecked()) {
            this.activity.action.timeEnable = 1;
        } else {
            this.activity.action.timeEnable = 0;
        }
        try {
            // For "08:30" the split gives ["08","30"], which parse as hour 8 and minute 30. Text
            // without a colon makes time[1] throw into the catch, and any time fields not yet
            // written keep their old values.
            String[] time = this.activity.startTime.getText().toString().split(":");
            this.activity.startMillis = AppHelper.getTodayTimeMillis(Integer.parseInt(time[0]), Integer.parseInt(time[1])) + RmtApplaction.lastScanTime;
            this.activity.action.mStartEairTimeInfo.hour = AppHelper.getHour(this.activity.startMillis);
            this.activity.action.mStartEairTimeInfo.minute = AppHelper.getMinute(this.activity.startMillis);
            time = this.activity.endTime.getText().toString().split(":");
            this.activity.endMillis = AppHelper.getTodayTimeMillis(Integer.parseInt(time[0]), Integer.parseInt(time[1])) + RmtApplaction.lastScanTime;
            this.activity.action.mEndEairTimeInfo.hour = AppHelper.getHour(this.activity.endMillis);
            this.activity.action.mEndEairTimeInfo.minute = AppHelper.getMinute(this.activity.endMillis);
        } catch (Exception e) {
        }
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", this.activity.action);
        // The value -1 is Activity.RESULT_OK. It is sent with the action under INTENT_ACTION even
        // when time parsing failed.
        this.activity.setResult(-1, intent);
        this.activity.back();
    }
}
