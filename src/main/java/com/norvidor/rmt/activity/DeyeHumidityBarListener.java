/*
 * Lets the user set the target humidity with a slider and delays the send. While the slider moves,
 * the value is snapped to steps of 5 with a floor of 25, stored in dehumidifierInfo and shown in a
 * label that follows the thumb, and refreshTask is rescheduled 500 ms later. In auto, dry or air
 * mode, or with a sensor error, the slider changes nothing and a touch shows a hint.
 */
package com.norvidor.rmt.activity;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DehumidifierConstant;

final class DeyeHumidityBarListener implements SeekBar.OnSeekBarChangeListener {

    final DeyeDehumidifierActivity activity;

    DeyeHumidityBarListener(final DeyeDehumidifierActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        // fromUser is not checked, so progress set by code also passes through here.
        if ((activity.dehumidifierInfo.getMode() != DehumidifierConstant.MODE_AUTO) && (activity.dehumidifierInfo.getMode() != DehumidifierConstant.MODE_DRY) && (activity.dehumidifierInfo.getMode() != DehumidifierConstant.MODE_AIR) && (activity.dehumidifierInfo.getErrorSensor() != 1)) {
            if (progress <= 25) {
                activity.dehumidifierInfo.setHumidity(25);
            } else {
                // Integer division rounds down to a multiple of 5: progress 27 becomes 25 and 68
                // becomes 65, while anything up to 25 is held at 25.
                activity.dehumidifierInfo.setHumidity((progress / 5) * 5);
            }
            final LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The label's left margin is the thumb centre minus 10, clamped at 0; a centre of 150
            // gives a margin of 140, and a centre of 4 gives 0.
            final int margin = (activity.humiditySeekBar.getSeekBarThumb().getBounds().centerX() - 20) + 10;
            linearParams.leftMargin = margin < 0 ? 0 : margin;
            activity.humidityShowView.setLayoutParams(linearParams);
            activity.humidityShowView.setText(String.format(activity.getString(R.string.deye_dehumidifier_cur_humidity_format), activity.dehumidifierInfo.getHumidity()));
            // Removing the task before posting it again means only the last move in a burst runs
            // refreshTask, 500 ms after the slider stops changing.
            activity.handler.removeCallbacks(activity.refreshTask);
            activity.handler.postDelayed(activity.refreshTask, 500);
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        // The mode hint takes priority over the sensor-error hint when both apply.
        if ((activity.dehumidifierInfo.getMode() == DehumidifierConstant.MODE_AUTO) || (activity.dehumidifierInfo.getMode() == DehumidifierConstant.MODE_DRY) || (activity.dehumidifierInfo.getMode() == DehumidifierConstant.MODE_AIR)) {
            AppHelper.showToastRes(activity.context, R.string.deye_error_hint2);
        } else if (activity.dehumidifierInfo.getErrorSensor() == 1) {
            AppHelper.showToastRes(activity.context, R.string.deye_error_hint7);
        }
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
