package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.ShakeListener;

import java.util.Timer;

final class GestureShakeListener implements ShakeListener.OnShakeListener {

    final RmGestureActivity activity;

    GestureShakeListener(RmGestureActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onShake() {

        // Shakes are ignored while one is pending. The flag reopens 500 ms later on a Timer
        // thread.
        if (!activity.studyPending) {
            activity.studyPending = true;
            RmGestureActivity.sendButtonCode(activity, 7);
            Timer resetTimer = new Timer();
            resetTimer.schedule(new GestureShakeResetTask(this), 500);
        }
    }

}
