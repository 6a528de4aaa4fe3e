/*
 * A tap on a task row opens the delay editor through startDelayEditActivity with the row position
 * and false. A new task chosen from the type menu passes true instead.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class TaskItemClickListener
    implements AdapterView.OnItemClickListener {

    final SpMiniV2TimerTaskFragment fragment;

    TaskItemClickListener(SpMiniV2TimerTaskFragment spminiv2timertaskfragment) {
        fragment = spminiv2timertaskfragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        SpMiniV2TimerTaskFragment.startDelayEditActivity(fragment, position, false);
    }
}
