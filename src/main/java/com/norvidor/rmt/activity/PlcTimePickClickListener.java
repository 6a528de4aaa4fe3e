/*
 * Opens a date-time picker seeded from the stored time string, but only while timeResult's enable
 * value is 0.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class PlcTimePickClickListener extends DelayedClickListener {

    final PlcTimeSetActivity activity;

    PlcTimePickClickListener(PlcTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (activity.timeResult.getEnable() == 0) {
            //手动时间时才可以点击设置时间
            try {
                // Expects the stored time as yyyy-MM-dd'T'HH:mm:ss in the default time zone; a
                // string that fails to parse is caught and printed, and no dialog appears.
                SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date date = dateParser.parse(activity.timeResult.getTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The day of month is passed minus one, so day 5 goes in as 4, and the month stays
                // zero-based from Calendar; TimePickListener adds one back to each.
                TimePickerDialogs.showYearTimeDialogFull(activity, 10, true, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) - 1, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), new TimePickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
