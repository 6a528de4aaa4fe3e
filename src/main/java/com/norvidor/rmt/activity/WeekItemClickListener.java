/*
 * Toggles the tapped weekday in the activity's weeks flags, then redraws the list and refreshes
 * the rest of the view.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class WeekItemClickListener implements AdapterView.OnItemClickListener {
    final A1SelectWeeksActivity activity;

    WeekItemClickListener(A1SelectWeeksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
        // The row index is the array index; a flag of 1 becomes 0, and any other value becomes 1.
        if (activity.weeks[index] == 1) {
            activity.weeks[index] = 0;
        } else {
            activity.weeks[index] = 1;
        }
        activity.adapter.notifyDataSetChanged();
        activity.refreshView();
    }

}
