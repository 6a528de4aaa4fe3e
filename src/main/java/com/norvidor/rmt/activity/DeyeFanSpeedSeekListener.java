/*
 * Turns the fan-speed slider position into a wind level when the user lets go, and sends a control
 * command with that level plus all other settings from dehumidifierInfo. Movement during the drag
 * is ignored; only onStopTrackingTouch acts. Auto mode and an active defrost block the change with
 * a hint toast, and the slider is not moved back.
 */
package com.norvidor.rmt.activity;

import android.widget.SeekBar;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DehumidifierConstant;

final class DeyeFanSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    final DeyeDehumidifierActivity activity;

    DeyeFanSpeedSeekListener(final DeyeDehumidifierActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        // Low is the level used for any progress below 25.
        int wind = DehumidifierConstant.WIND_LOW;

        if (activity.dehumidifierInfo.getMode() == DehumidifierConstant.MODE_AUTO) {
            AppHelper.showToastRes(activity.context, R.string.deye_error_hint1);
            return;
        }
        if (activity.dehumidifierInfo.getDefrost() == 1) {
            AppHelper.showToastRes(activity.context, R.string.deye_error_hint4);
            return;
        }
        // Progress below 25 gives low, 25 to 75 inclusive gives mid, and above 75 gives high; for
        // example, 60 sends mid and 80 sends high.
        if (seekBar.getProgress() >= 25) {
            if ((seekBar.getProgress() >= 25) && (seekBar.getProgress() <= 75)) {
                wind = DehumidifierConstant.WIND_MID;
            } else {
                wind = DehumidifierConstant.WIND_HIGH;
            }
        }
        // Only the wind argument differs from the current state.
        DeyeDehumidifierActivity.sendData(activity, activity.parser.controlDehumidifier(activity.dehumidifierInfo.getSwitchState(), activity.dehumidifierInfo.getHumidity(), activity.dehumidifierInfo.getMode(), wind, activity.dehumidifierInfo.getAnion(),
                                                                                             activity.dehumidifierInfo.getLock(), activity.dehumidifierInfo.getSwing(), activity.dehumidifierInfo.getTimerOffEnable(), activity.dehumidifierInfo.getTimerOffRemainHour(), activity.dehumidifierInfo.getTimerOffRemainMin()));
    }
}
