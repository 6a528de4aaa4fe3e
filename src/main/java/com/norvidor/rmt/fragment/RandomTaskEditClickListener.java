/*
 * Opens the random-time edit activity for the tapped row. It passes the row position, a mode value
 * of 0 and false through the fragment's startTaskEditActivity helper.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.norvidor.rmt.activity.SpMiniV2RandomTimeEditActivity;

final class RandomTaskEditClickListener implements OnItemClickListener {
    final SpMiniV2TimerTaskFragment fragment;

    RandomTaskEditClickListener(SpMiniV2TimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpMiniV2TimerTaskFragment.startTaskEditActivity(this.fragment, position, 0, false, SpMiniV2RandomTimeEditActivity.class);
    }
}
