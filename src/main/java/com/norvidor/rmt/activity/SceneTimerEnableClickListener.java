/*
 * Flips the enabled flag of the timer at a fixed adapter position, saves the timer and redraws the
 * list.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.db.dao.SceneTimerDao;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.norvidor.rmt.view.DelayedClickListener;

import java.sql.SQLException;

final class SceneTimerEnableClickListener extends DelayedClickListener {
    final SceneTimerListActivity.TimerAdapter adapterHolder;
    /**
     * Set when the listener is created, so the adapter's order must be unchanged when the click
     * arrives.
     */
    final int    position;

    SceneTimerEnableClickListener(SceneTimerListActivity.TimerAdapter adapter, int position) {
        this.adapterHolder = adapter;
        this.position = position;
    }

    @Override
    public final void doOnClick(View v) {
        try {
            SceneTimerData data = adapterHolder.getTimer(position);
            // A value of 0 becomes 1, and any other value, not only 1, becomes 0.
            if (data.getEnable() == 0) {
                data.setEnable(1);
            } else {
                data.setEnable(0);
            }
            // If saving throws, the in-memory flag is already flipped but the list is not redrawn.
            new SceneTimerDao(adapterHolder.activity.getHelper()).createOrUpdate(data);
            adapterHolder.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
