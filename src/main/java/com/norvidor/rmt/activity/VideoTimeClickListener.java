/*
 * Opens a date picker seeded with the activity's current date. VideoTimePickCallback then stores
 * the picked date and reloads the videos.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class VideoTimeClickListener extends DelayedClickListener {
  final IPCLocalVideoActivity activity;

  VideoTimeClickListener(IPCLocalVideoActivity the) {
    activity = the;
  }

  public final void doOnClick(View paramView)
  {
    // currentMonth is passed to the picker minus one, so a stored month of 3 goes in as 2.
    TimePickerDialogs.showDateTimeDialog(this.activity, this.activity.currentYear, this.activity.currentMonth - 1, this.activity.currentDay, new VideoTimePickCallback(this));
  }
}
