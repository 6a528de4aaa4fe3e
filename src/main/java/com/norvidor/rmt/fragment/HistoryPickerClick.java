/*
 * Opens a date and time dialog preset to the history fragment's selected day. The chosen date goes
 * to a DatePickedListener that wraps this click.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class HistoryPickerClick extends DelayedClickListener {
    final SpMiniV2HistoryFragment fragment;

    HistoryPickerClick(final SpMiniV2HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(final View view) {
        // The dialog receives selectedMonth minus one, so a stored 3 is passed as 2.
        TimePickerDialogs.showDateTimeDialog(fragment.getActivity(), fragment.selectedYear, fragment.selectedMonth - 1, fragment.selectedDay, new DatePickedListener(this));
    }
}
