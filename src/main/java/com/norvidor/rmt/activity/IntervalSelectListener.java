/*
 * Maps a chosen interval menu index to the ifttt interval and refreshes the display. Indices 0 to
 * 5 give 60, 180, 300, 600, 1200 and 2400, and any other index gives 3600.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class IntervalSelectListener implements TitledMenuDialog.TitledMenuClickListener {
    final IntervalLayoutClickListener outer;

    IntervalSelectListener(IntervalLayoutClickListener listener) {
        this.outer = listener;
    }

    @Override
    public final void onClick(int position) {
        switch (position) {
            case 0:
                this.outer.activity.ifttt.setInterval(60);
                break;
            case 1:
                this.outer.activity.ifttt.setInterval(180);
                break;
            case 2:
                this.outer.activity.ifttt.setInterval(300);
                break;
            case 3:
                this.outer.activity.ifttt.setInterval(600);
                break;
            case 4:
                this.outer.activity.ifttt.setInterval(1200);
                break;
            case 5:
                this.outer.activity.ifttt.setInterval(2400);
                break;
            // The default catches any index above 5 or below 0, so some value is always set before
            // refreshInterval.
            default:
                this.outer.activity.ifttt.setInterval(3600);
                break;
        }
        // Runs for every index, so the display always matches the stored value.
        this.outer.activity.refreshInterval();
    }

}
