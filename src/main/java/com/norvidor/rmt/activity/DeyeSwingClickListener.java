/*
 * Toggles swing on a click by sending a full control command built from dehumidifierInfo with only
 * the swing value flipped. When the fan field reads 0, the request is refused with a hint toast.
 * The local swing value is not changed here.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class DeyeSwingClickListener extends DelayedClickListener {

    final DeyeDehumidifierActivity activity;

    DeyeSwingClickListener(final DeyeDehumidifierActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
        // A fan value of 0 blocks swing; any other fan value allows it.
        if (activity.dehumidifierInfo.getFan() == 0) {
            AppHelper.showToastRes(activity.context, R.string.deye_error_hint5);
        } else {
            // A current value of 1 sends 0; any other value, including unexpected ones, sends 1.
            if (activity.dehumidifierInfo.getSwing() == 1) {
                DeyeDehumidifierActivity.sendData(activity, activity.parser.controlDehumidifier(activity.dehumidifierInfo.getSwitchState(), activity.dehumidifierInfo.getHumidity(), activity.dehumidifierInfo.getMode(), activity.dehumidifierInfo.getWind(), activity.dehumidifierInfo
                                                                                                     .getAnion(), activity.dehumidifierInfo.getLock(), 0, activity.dehumidifierInfo.getTimerOffEnable(), activity.dehumidifierInfo.getTimerOffRemainHour(), activity.dehumidifierInfo.getTimerOffRemainMin()));
            } else {
                DeyeDehumidifierActivity.sendData(activity, activity.parser.controlDehumidifier(activity.dehumidifierInfo.getSwitchState(), activity.dehumidifierInfo.getHumidity(), activity.dehumidifierInfo.getMode(), activity.dehumidifierInfo.getWind(), activity.dehumidifierInfo
                                                                                                     .getAnion(), activity.dehumidifierInfo.getLock(), 1, activity.dehumidifierInfo.getTimerOffEnable(), activity.dehumidifierInfo.getTimerOffRemainHour(), activity.dehumidifierInfo.getTimerOffRemainMin()));
            }
        }
    }
}
