/*
 * A long press on any task row enters edit mode through enterEditMode, whichever row was pressed.
 * Returning true consumes the press, so the item click listener does not also fire.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class TaskItemLongClickListener
    implements AdapterView.OnItemLongClickListener {

    final SpMiniV2TimerTaskFragment fragment;

    TaskItemLongClickListener(SpMiniV2TimerTaskFragment spminiv2timertaskfragment) {
        fragment = spminiv2timertaskfragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long id) {
        SpMiniV2TimerTaskFragment.enterEditMode(fragment);
        return true;
    }
}
