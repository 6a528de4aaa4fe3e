/*
 * Timer task that clears the gesture activity's studyPending flag, so the next shake is handled
 * again.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class GestureShakeResetTask extends TimerTask {

    final GestureShakeListener outer;

    GestureShakeResetTask(GestureShakeListener outer) {

        this.outer = outer;
    }

    @Override
    public void run() {

        outer.activity.studyPending = false;
    }

}
