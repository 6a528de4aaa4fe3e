/*
 * Stores the picked date on the local video activity and starts a new LoadVideosTask to reload the
 * list for that date.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class VideoTimePickCallback implements TimePickerDialogs.DateTimeSelectListener {
  final VideoTimeClickListener parent;

  VideoTimePickCallback(VideoTimeClickListener the) {
    parent = the;
  }

  public final void onClick(int year, int month, int day)
  {
    parent.activity.currentYear = year;
    // month is stored exactly as received, while VideoTimeClickListener subtracts one from it when
    // it next opens the picker.
    parent.activity.currentMonth = month;
    parent.activity.currentDay = day;
    parent.activity.new LoadVideosTask().execute(new Void[0]);
  }
}
