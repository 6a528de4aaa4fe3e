/*
 * Turns each gesture the control view reports into a fixed button index and sends it through the
 * gesture activity: up 0, down 1, left 2, right 3, tap 4, idle 5 and back 6.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GestureControlView;

/**
 * Index 7 is not sent here. The shake listener sends it.
 */
final class GestureControlListener implements GestureControlView.GestureListener {

    final RmGestureActivity activity;

    GestureControlListener(RmGestureActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSwipeUp() {

        RmGestureActivity.sendButtonCode(activity, 0);
    }

    @Override
    public void onClick() {

        RmGestureActivity.sendButtonCode(activity, 4);
    }

    @Override
    public void onSwipeRight() {

        RmGestureActivity.sendButtonCode(activity, 3);
    }

    @Override
    public void onGestureIdle() {

        RmGestureActivity.sendButtonCode(activity, 5);
    }

    @Override
    public void onSwipeLeft() {

        RmGestureActivity.sendButtonCode(activity, 2);
    }

    @Override
    public void onSwipeDown() {

        RmGestureActivity.sendButtonCode(activity, 1);
    }

    @Override
    public void onSwipeBack() {

        RmGestureActivity.sendButtonCode(activity, 6);
    }
}
