/*
 * Receives the date chosen in the picker opened by LocalPicDateClickListener. It stores the year,
 * month and day on the owning activity, then starts a new LoadLocalPicTask to reload the pictures
 * for that date.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class DatePickedListener implements TimePickerDialogs.DateTimeSelectListener {
    final LocalPicDateClickListener parent;
    
    DatePickedListener(LocalPicDateClickListener parent){
    	this.parent = parent;
    }


    @Override
    public void onClick(int year, int month, int day) {
        parent.activity.year = year;
        parent.activity.month = month;
        parent.activity.day = day;
        parent.activity.new LoadLocalPicTask().execute();
    }

}
