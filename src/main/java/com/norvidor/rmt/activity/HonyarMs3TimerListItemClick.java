/*
 * Opens the time-set screen for the task behind a tapped row. getTaskIndex maps the row position
 * to a task index, which is passed with false to startTimeSetActivity. A negative index shows the
 * honyar_get_timer_fail toast instead.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class HonyarMs3TimerListItemClick implements AdapterView.OnItemClickListener {
    final HonyarMs3TimerListActivity activity;

    HonyarMs3TimerListItemClick(HonyarMs3TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = HonyarMs3TimerListActivity.getTaskIndex(activity, position);
        if (index >= 0) {
            HonyarMs3TimerListActivity.startTimeSetActivity(activity, index, false);
        } else {
            AppHelper.showToastRes(activity, R.string.honyar_get_timer_fail);
        }
    }
}
