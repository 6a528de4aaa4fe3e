/*
 * Runs on the UI thread once per blink tick and swaps the MS3 screen's USB indicator between the
 * over-current image and the closed image, using the task's flashOn field to decide which one
 * comes next.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class HonyarMs3BlinkRunnable implements Runnable {
    final HonyarMs3BlinkTask task;

    HonyarMs3BlinkRunnable(HonyarMs3BlinkTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Alternate the USB icon to flash the over-current warning
        if (task.flashOn) {
            task.activity.usbIndicator.setImageResource(R.drawable.ms3_usb_overcur);
            task.flashOn = false;
        } else {
            task.activity.usbIndicator.setImageResource(R.drawable.ms3_close);
            task.flashOn = true;
        }
    }
}
