/*
 * Tells the AddSensorTask's dialog adapter that its data changed. Android requires this call on
 * the UI thread, and the Runnable wrapper lets it be posted there.
 */
package com.norvidor.rmt.fragment;

final class S1HomeAdapterRefreshRunnable implements Runnable {
    final S1HomeFragment.AddSensorTask state;

    S1HomeAdapterRefreshRunnable(S1HomeFragment.AddSensorTask state) {
        super();
        this.state = state;
    }

    @Override
    public final void run() {
        state.dialogAdapter.notifyDataSetChanged();
    }
}
