/*
 * Row tap handler for Sp2TimerListActivity's list. It calls toTimeEditActivity with the tapped
 * position, the value 1 and false, where PeriodicItemClickListener passes 2 instead.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class TimerItemClickListener2 implements AdapterView.OnItemClickListener {
    final Sp2TimerListActivity activity;

    TimerItemClickListener2(final Sp2TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                                  final int position, final long id) {
        activity.toTimeEditActivity(position, 1, false);
    }
}
