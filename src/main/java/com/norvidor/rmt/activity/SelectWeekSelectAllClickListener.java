/*
 * Selects every day at once: each entry of selectedDays is set to 1, the list is redrawn and the
 * every-day marker is shown.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SelectWeekSelectAllClickListener extends DelayedClickListener {
    final M1SelectWeekActivity activity;

    SelectWeekSelectAllClickListener(M1SelectWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        for (int i = 0; i < activity.selectedDays.length; i++) {
            activity.selectedDays[i] = 1;
        }
        activity.weekAdapter.notifyDataSetChanged();
        // The marker is shown directly rather than through updateEveryDayState, because every day
        // is now selected.
        activity.everyDaySelect.setVisibility(View.VISIBLE);
    }
}
