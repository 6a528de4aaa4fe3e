/*
 * Long-pressing any row of Sp2TimerListActivity's list puts the activity into edit mode,
 * regardless of position. Returning true consumes the press, so the row's ordinary click handler
 * does not also run.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class TimerItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    final Sp2TimerListActivity activity;

    TimerItemLongClickListener2(final Sp2TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view,
                                         final int position, final long id) {
        activity.enterEditMode();
        return true;
    }
}
