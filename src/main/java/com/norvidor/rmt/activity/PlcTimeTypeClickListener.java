/*
 * Shows the auto_manual wheel with timeResult's enable value used directly as the preselected
 * index, so enable values must match the array positions; the choice goes to
 * TimeTypeChoiceListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class PlcTimeTypeClickListener extends DelayedClickListener {

    final PlcTimeSetActivity activity;

    PlcTimeTypeClickListener(PlcTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        WheelDialogs.showStringWheelDialog(activity, R.string.config_type, activity.timeResult.getEnable(),
                activity.getResources().getStringArray(R.array.auto_manual), new TimeTypeChoiceListener(this));
    }
}
