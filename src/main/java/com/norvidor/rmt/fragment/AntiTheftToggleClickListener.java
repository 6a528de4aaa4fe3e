/*
 * Flips the enabled state of the anti-theft task at this row and passes a new list holding all of
 * the adapter's tasks to the fragment's save routine. The new list holds the same task objects, so
 * the flag change is also visible through the adapter's list.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;

import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment.AntiTheftViewHolder;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;
import java.util.List;

final class AntiTheftToggleClickListener extends DelayedClickListener {
    final AntiTheftViewHolder adapter;
    /**
     * The position is fixed when the listener is built, so it must still index the same task when
     * the click arrives.
     */
    final int position;

    AntiTheftToggleClickListener(AntiTheftViewHolder antiTheftViewHolder, int position) {
        this.adapter = antiTheftViewHolder;
        this.position = position;
    }

    @Override
    public void doOnClick(View v) {
        ArrayList<AntiTheftTimeInfo> tasks = new ArrayList();
        tasks.addAll(this.adapter.antiTheftTasks);
        // Only a value of 1 becomes 0; any other value, including 0, becomes 1.
        if (tasks.get(this.position).enable == 1) {
            tasks.get(this.position).enable = 0;
        } else {
            tasks.get(this.position).enable = 1;
        }
        SpMiniV2TimerTaskFragment.saveAntiTheftTasks(this.adapter.fragment, tasks);

    }
}
