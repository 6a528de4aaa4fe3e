/*
 * On a shake, sends button index 7 and then ignores further shakes for about 500 ms. It does this
 * through the activity's studyPending flag, which GestureShakeResetTask clears.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.ShakeListener;

import java.util.Timer;
import java.util.TimerTask;

final class GestureShakeListener implements ShakeListener.OnShakeListener {

    final RmGestureActivity activity;

    GestureShakeListener(RmGestureActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onShake() {

        if (!activity.studyPending) {
            activity.studyPending = true;
            RmGestureActivity.sendButtonCode(activity, 7);
            // A new Timer is made for each accepted shake and runs the reset on its own background
            // thread. Cancelling it in finally ends that thread even if the reset throws.
            final Timer resetTimer = new Timer();
            final TimerTask resetTask = new GestureShakeResetTask(this);
            resetTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        resetTask.run();
                    } finally {
                        resetTimer.cancel();
                    }
                }
            }, 500);
        }
    }

}
