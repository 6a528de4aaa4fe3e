/*
 * Timer task that, when it fires on the Timer thread, posts S1HomeAlarmUiRunnable to the UI
 * thread. There the safe-data image replaces the score text.
 */
package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class S1HomeAlarmTimerTask extends TimerTask {
    final S1HomeShakeAnimationListener listener;

    S1HomeAlarmTimerTask(S1HomeShakeAnimationListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
          listener.fragment.getActivity().runOnUiThread(new S1HomeAlarmUiRunnable(this));
        } catch (Exception e) {
            // getActivity() is null once the fragment is detached
        }
    }
}
