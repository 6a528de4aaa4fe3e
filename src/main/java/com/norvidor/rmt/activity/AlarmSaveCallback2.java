/*
 * Handles the reply to an alarm save sent over the JSON socket, and closes the alarm screen once
 * the device accepts it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class AlarmSaveCallback2 implements JSONScoketAccessor.ResultCallback {
    final M1AlarmSetActivity activity;

    AlarmSaveCallback2(M1AlarmSetActivity alarmSetActivity) {
        activity = alarmSetActivity;
    }

    @Override
    public final <T> void onResult(T data)
    {
        // data must be an HttpBaseResult or null, or this cast throws. On null or any code other
        // than 200, nothing is shown and the screen stays open.
        HttpBaseResult result = (HttpBaseResult)data;
        if(result != null && result.getCode() == 200)
        {
            AppHelper.showToastRes(activity, R.string.save_success);
            activity.finish();
        }
    }
}
