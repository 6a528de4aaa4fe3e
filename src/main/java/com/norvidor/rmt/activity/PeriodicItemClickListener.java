/*
 * Row tap handler for Sp2TimerListActivity's list. It calls toTimeEditActivity with the tapped
 * position, the value 2 and false, where TimerItemClickListener2 passes 1 instead of 2.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class PeriodicItemClickListener implements AdapterView.OnItemClickListener {
    final Sp2TimerListActivity activity;

    PeriodicItemClickListener(final Sp2TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                                  final int position, final long id) {
        activity.toTimeEditActivity(position, 2, false);
    }
}
