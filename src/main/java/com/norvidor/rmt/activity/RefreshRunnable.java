/*
 * Runnable that reaches the main activity through a status poll thread's owner field and redraws
 * its switch backgrounds.
 */
package com.norvidor.rmt.activity;

/**
 * 刷新开关背景
 */
final class RefreshRunnable implements Runnable {
    private final HonyarMs4Activity.StatusPollThread holder;
    RefreshRunnable(HonyarMs4Activity.StatusPollThread pollThread) {
        holder = pollThread;
    }

    @Override
    public void run() {
        // 刷新开关背景
        holder.owner.refreshSwitchBackgrounds();
    }
}
