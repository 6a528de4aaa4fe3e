/*
 * Stores the temperature confirmed in the wheel dialog on the save activity and redraws the
 * display to show it.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs.OnValueConfirmedListener;

final class AcTempChoiceListener implements OnValueConfirmedListener {

    final AcTempSelector parent;

    AcTempChoiceListener(AcTempSelector parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(int value) {
        parent.activity.temperature = value;
        parent.activity.refreshDisplay();
    }

}
