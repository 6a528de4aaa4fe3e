/*
 * Power button for the dehumidifier screen: builds a full control packet from the last known
 * dehumidifier state with only the switch flipped, and sends it through the activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class DeyeDehumidifierPowerClick extends com.norvidor.rmt.view.DelayedClickListener {
    final DeyeDehumidifierActivity activity;

    DeyeDehumidifierPowerClick(final DeyeDehumidifierActivity deyeDehumidifierActivity) {
        super();
        this.activity = deyeDehumidifierActivity;
    }

    /**
     * A switch state of 1 becomes 0, and any other value, 0 included, becomes 1. The fifth
     * argument is always a literal 0 and is not read from dehumidifierInfo.
     */
    @Override
    public final void doOnClick(final View v) {
        // Toggle the power switch and resend the remaining settings unchanged
        DeyeDehumidifierActivity.sendData(this.activity, this.activity.parser.controlDehumidifier(
                this.activity.dehumidifierInfo.getSwitchState() == 1 ? 0 : 1,
                this.activity.dehumidifierInfo.getHumidity(),
                this.activity.dehumidifierInfo.getMode(),
                this.activity.dehumidifierInfo.getWind(),
                0,
                this.activity.dehumidifierInfo.getLock(),
                this.activity.dehumidifierInfo.getSwing(),
                this.activity.dehumidifierInfo.getTimerOffEnable(),
                this.activity.dehumidifierInfo.getTimerOffRemainHour(),
                this.activity.dehumidifierInfo.getTimerOffRemainMin()));
    }
}
