/*
 * Opens a date picker preset to the activity's current date. The chosen date comes back through
 * DatePickedListener, which reloads the pictures.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class LocalPicDateClickListener extends DelayedClickListener{
final IPCLocalPicActivity activity;
    
    LocalPicDateClickListener(IPCLocalPicActivity activity){
       this.activity = activity;
    }

    @Override
	public void doOnClick(View v) {
	    // The stored month is passed minus one, so a stored month of 3 opens the picker at 2.
	    TimePickerDialogs.showDateTimeDialog(activity, activity.year, activity.month - 1,
                activity.day, new DatePickedListener(this));
	}

}
