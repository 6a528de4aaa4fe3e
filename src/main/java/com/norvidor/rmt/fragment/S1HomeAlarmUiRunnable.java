/*
 * Runs on the UI thread to show the safe-data image and hide the score text. This reverses what
 * S1HomeShakeAnimationListener sets at each animation end.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

final class S1HomeAlarmUiRunnable implements Runnable {
  final S1HomeAlarmTimerTask task;

    S1HomeAlarmUiRunnable(S1HomeAlarmTimerTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
       task.listener.fragment.safeDataImage.setVisibility(View.VISIBLE);
        task.listener.fragment.scoreText.setVisibility(View.GONE);
    }
}
