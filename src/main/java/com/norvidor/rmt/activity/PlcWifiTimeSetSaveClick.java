/*
 * Checks a WiFi timer before saving. Once checkTimerParam passes, it compares the current clock
 * with the chosen period. It then either saves at once or first shows a warning whose confirm
 * handler saves.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.Calendar;

final class PlcWifiTimeSetSaveClick
        extends DelayedClickListener {

    final PlcWifiTimeSetActivity activity;

    PlcWifiTimeSetSaveClick(final PlcWifiTimeSetActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        if (PlcWifiTimeSetActivity.checkTimerParam(this.activity)) {
            Calendar calendar         = Calendar.getInstance();
            // Times become minutes since midnight as hour item times 60 plus minute item; 8 and 30
            // give 510.
            int      starttimeLong    = this.activity.openHourWheel.getCurrentItem() * 60 + this.activity.openMinuteWheel.getCurrentItem();
            int      endtimeLong      = this.activity.closeHourWheel.getCurrentItem() * 60 + this.activity.closeMinuteWheel.getCurrentItem();
            int      currenttimeLong  = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so adding 6 modulo 7 gives Sunday 0,
            // Monday 1 and so on up to Saturday 6.
            int      currentweek      = (calendar.get(Calendar.DAY_OF_WEEK) + 6) % 7;

            // warn when the current time lies outside the new open period
            if (this.activity.missionParam.getEveryday() != 1 && !this.activity.missionParam.getWeek().contains(String.valueOf(currentweek))
                    || currenttimeLong <= starttimeLong || currenttimeLong >= endtimeLong) {
                // The && binds first: the warning shows when a non-everyday timer excludes today,
                // or when the current minute is at or before the start, or at or after the end.
                AlertDialogs.showYesNo(this.activity, R.string.close_wifi, R.string.close_wifi_tag, new PlcWifiTimeSetCloseConfirm(this));
            }
            else {
                this.activity.new SaveTimerTask().execute();
            }
        }
    }
}
