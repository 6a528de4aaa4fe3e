/*
 * Posted to the UI thread by RefreshTimerTask; it updates the module time through the task's
 * fragment.
 */
package com.norvidor.rmt.fragment;

final class RefreshUiRunnable implements Runnable {
    final RefreshTimerTask task;

    RefreshUiRunnable(final RefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.fragment.updateModuleTime();
    }
}
