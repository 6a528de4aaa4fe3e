/*
 * Scrolls the scene screen's scroll view to its end when run.
 */
package com.norvidor.rmt.activity;

final class ScrollToBottomRunnable implements Runnable {
    final AddSceneActivity sceneActivity;

    ScrollToBottomRunnable(AddSceneActivity addscenceactivity) {
        super();
        sceneActivity = addscenceactivity;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN, so this scrolls to the bottom.
        sceneActivity.scrollView.fullScroll(130);
    }
}
