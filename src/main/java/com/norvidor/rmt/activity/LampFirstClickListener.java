/*
 * Sends operate with range20From1[1] for the power-on button and passes that button along with the
 * command.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class LampFirstClickListener extends DelayedClickListener {

    final RmCustomLampActivity activity;

    LampFirstClickListener(RmCustomLampActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // -1 clears the color selection, since color buttons use tag indexes from 0.
        activity.selectedColorIndex = -1;
        RmCustomLampActivity.sendCommand(activity, "operate", ConstantArrays.range20From1[1], activity.powerOnButton);
    }

}
