/*
 * Toggles the dehumidifier's anion setting on a click. Every other field is read from the
 * activity's current dehumidifierInfo, the parser builds a full control command with only the
 * anion value flipped, and DeyeDehumidifierActivity.sendData sends it. The local dehumidifierInfo
 * is not changed here; only the command is sent.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DehumidifierConstant;
import com.norvidor.rmt.view.DelayedClickListener;

final class DeyeAnionClickListener extends DelayedClickListener {

    final DeyeDehumidifierActivity activity;

    DeyeAnionClickListener(final DeyeDehumidifierActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
        // In air mode with anion on, a request to turn anion off is refused with a hint toast and
        // nothing is sent; turning anion on in air mode is still allowed.
        if ((activity.dehumidifierInfo.getMode() == DehumidifierConstant.MODE_AIR) && (activity.dehumidifierInfo.getAnion() == 1)) {
            AppHelper.showToastRes(activity.context, R.string.deye_error_hint3);
        } else {
            // A current value of 1 sends 0, and any other value sends 1, so an unexpected value
            // such as 2 is treated as off and gets switched on.
            if (activity.dehumidifierInfo.getAnion() == 1) {
                DeyeDehumidifierActivity.sendData(activity, activity.parser.controlDehumidifier(activity.dehumidifierInfo.getSwitchState(), activity.dehumidifierInfo.getHumidity(), activity.dehumidifierInfo.getMode(), activity.dehumidifierInfo.getWind(), 0, activity.dehumidifierInfo
                                                                                                     .getLock(), activity.dehumidifierInfo.getSwing(), activity.dehumidifierInfo.getTimerOffEnable(), activity.dehumidifierInfo.getTimerOffRemainHour(), activity.dehumidifierInfo.getTimerOffRemainMin()));
            } else {
                DeyeDehumidifierActivity.sendData(activity, activity.parser.controlDehumidifier(activity.dehumidifierInfo.getSwitchState(), activity.dehumidifierInfo.getHumidity(), activity.dehumidifierInfo.getMode(), activity.dehumidifierInfo.getWind(), 1, activity.dehumidifierInfo
                                                                                                     .getLock(), activity.dehumidifierInfo.getSwing(), activity.dehumidifierInfo.getTimerOffEnable(), activity.dehumidifierInfo.getTimerOffRemainHour(), activity.dehumidifierInfo.getTimerOffRemainMin()));
            }
        }
    }
}
