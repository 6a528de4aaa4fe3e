/*
 * Runnable that tells the add-sensor task's dialog adapter that its data changed, so the dialog
 * list redraws.
 */
package com.norvidor.rmt.fragment;

final class S1HomeRefreshRunnable implements Runnable {

    S1HomeRefreshRunnable(S1HomeFragment.AddSensorTask holder) {
        this.holder = holder;
    }

    final S1HomeFragment.AddSensorTask holder;
    @Override
    public final void run() {
        holder.dialogAdapter.notifyDataSetChanged();
    }
}
