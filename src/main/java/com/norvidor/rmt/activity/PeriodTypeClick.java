/*
 * Opens a menu titled with the task string and built from timer_type_array;
 * PeriodTypeChoiceListener applies whichever entry is picked.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class PeriodTypeClick extends DelayedClickListener {
    final SpMiniV2PeroidTimeEditActivity activity;
    
    PeriodTypeClick(SpMiniV2PeroidTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        String[] timerTypes = activity.getResources().getStringArray(R.array.timer_type_array);
        
        // The menu appears only while a new task is being added and only when the device type is
        // not SP_MINI; otherwise the click does nothing.
        if (activity.addingNew && activity.device.getDeviceType() != DeviceType.SP_MINI) {
            TitledMenuDialog.showTitledMenu(activity, 
                    activity.getString(R.string.task), 
                    timerTypes, null, 
                    new PeriodTypeChoiceListener(this));

        }
    }
}
