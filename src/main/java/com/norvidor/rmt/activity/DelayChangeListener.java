/*
 * Applies a delay chosen in a time picker to the adapter item at the captured position and redraws
 * the list.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class DelayChangeListener implements TimePickerDialogs.StringSelectListener {
    final RmGroupButtonStudyActivity.GroupButtonAdapter adapter;
    final int position;

    DelayChangeListener(RmGroupButtonStudyActivity.GroupButtonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(String delay) {
        // The string is read as seconds and stored as milliseconds: "1.5" becomes 1500, and the
        // cast drops any fraction below one millisecond.
        adapter.getItem(position).setDelay((int) (Float.parseFloat(delay) * 1000));
        adapter.notifyDataSetChanged();
    }
}
