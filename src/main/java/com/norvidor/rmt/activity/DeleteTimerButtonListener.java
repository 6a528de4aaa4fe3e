package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

final class DeleteTimerButtonListener extends DelayedClickListener {

    DeleteTimerButtonListener(HonyarSlTimerListActivity.TimerAdapter timeradapter, int i) {
        holder = timeradapter;
        position = i;
    }

    @Override
    public final void doOnClick(View view) {
        // The new list starts as a copy of allTasks, so the shown tasks stay as they are until the
        // send succeeds.
        ArrayList arraylist = new ArrayList();
        arraylist.addAll(holder.activity.allTasks);
        int i = HonyarSlTimerListActivity.findTaskIndex(holder.activity, position);
        if (i >= 0) {
            arraylist.remove(i);
        } else {
            AppHelper.showToastRes(holder.activity.context, R.string.honyar_get_timer_fail);
        }
        // This is sent even when the lookup fails. In that case the copy is unchanged and the full
        // list goes out again.
        HonyarSlTimerListActivity.sendPeriodicTasks(holder.activity, arraylist);
    }

    final HonyarSlTimerListActivity.TimerAdapter holder;
    final int position;
}
