/*
 * Opens a wheel dialog for the AC temperature that starts at the activity's current value within
 * its low and high limits; the confirmed value returns through AcTempChoiceListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class AcTempSelector extends DelayedClickListener {

    final RmCustomAcSaveActivity activity;

    AcTempSelector(RmCustomAcSaveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The Fahrenheit setting is read on each click, so a unit change applies the next time the
        // dialog opens.
        WheelDialogs.showValueWheelDialog(activity, R.string.select_tem, activity.temperature, activity.tempLimitLow, activity.tempLimitHigh, RmtApplaction.settingUnit.isUseFahrenheit(), new AcTempChoiceListener(this));
    }

}
