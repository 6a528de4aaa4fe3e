package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class HomeRefreshTimerTask extends TimerTask {
    final HomePageActivity activity;

    HomeRefreshTimerTask(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void run() {
    	// Disarms the double press to exit once its second press did not come in time.
    	activity.exitPending = false;
    }
}
