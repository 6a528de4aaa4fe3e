package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.GestureControlView;

/**
 * Each gesture sends its own fixed number: up 0, down 1, left 2, right 3, tap 4, idle 5, back 6. A
 * shake sends 7.
 */
final class GestureControlListener implements GestureControlView.GestureListener {

    final RmGestureActivity activity;

    GestureControlListener(RmGestureActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSwipeUp() {

        activity.sendGestureCommand(0);
    }

    @Override
    public void onClick() {

        activity.sendGestureCommand(4);
    }

    @Override
    public void onSwipeRight() {

        activity.sendGestureCommand(3);
    }

    @Override
    public void onGestureIdle() {

        activity.sendGestureCommand(5);
    }

    @Override
    public void onSwipeLeft() {

        activity.sendGestureCommand(2);
    }

    @Override
    public void onSwipeDown() {

        activity.sendGestureCommand(1);
    }

    @Override
    public void onSwipeBack() {

        activity.sendGestureCommand(6);
    }
}
