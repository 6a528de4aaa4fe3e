package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class HomeRefreshTimerTask extends TimerTask {
    final HomePageActivity activity;

    HomeRefreshTimerTask(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void run() {
    	// Runs on the Timer thread, not the UI thread, so refreshDevices must not touch views
    	// directly.
    	activity.refreshDevices();
    }
}
