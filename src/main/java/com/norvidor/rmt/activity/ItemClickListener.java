/*
 * Tapping a row in the timer list opens the edit screen for that row's position. It passes the
 * flags false and true, while the add buttons pass true and false.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final HonyarMs4TimerListActivity activity;

    ItemClickListener(HonyarMs4TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        HonyarMs4TimerListActivity.startTimerEditActivity(activity, position, false, true);
    }

}
