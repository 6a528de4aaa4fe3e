/*
 * Toggles one weekday flag in the activity's selectedDays when its row is tapped. It then redraws
 * the list and lets the activity recompute its every-day state.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class SelectWeekItemClickListener implements AdapterView.OnItemClickListener {
    final M1SelectWeekActivity activity;

    SelectWeekItemClickListener(M1SelectWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // The row index is the array index. A flag of 1 becomes 0, and 0 or any other value
        // becomes 1.
        if (activity.selectedDays[index] == 1) {
            activity.selectedDays[index] = 0;
        } else {
            activity.selectedDays[index] = 1;
        }
        activity.weekAdapter.notifyDataSetChanged();
        activity.updateEveryDayState();
    }

}
