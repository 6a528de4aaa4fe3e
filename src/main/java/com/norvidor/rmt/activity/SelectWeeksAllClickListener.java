/*
 * Turns all weekdays on or off at once in the weekday picker, keeping the weeks array, the list
 * adapter and the every day mark in step.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SelectWeeksAllClickListener extends DelayedClickListener {
    final A1SelectWeeksActivity activity;

    SelectWeeksAllClickListener(A1SelectWeeksActivity selectWeeksActivity) {
        activity = selectWeeksActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        int i = 0;
        // If every day is on, each entry of weeks is set to 0 and the mark is hidden. Otherwise
        // each entry is set to 1 (seven entries all become 1, for example) and the mark is shown.
        if(activity.everyDay) {
            activity.everyDay = false;
            while(i < activity.weeks.length)  {
                activity.weeks[i] = 0;
                i++;
            }
            activity.adapter.notifyDataSetChanged();
            activity.everyDaySelect.setVisibility(View.GONE);
        } else {
            activity.everyDay = true;
            int j = 0;
            // The loop exits through the return once j passes the last index, so the list
            // refreshes only after every entry is written.
            do {
                if(j >= activity.weeks.length) {
                    activity.adapter.notifyDataSetChanged();
                    activity.everyDaySelect.setVisibility(View.VISIBLE);
                    return;
                }
                activity.weeks[j] = 1;
                j++;
            } while(true);
        }
    }
}
