/*
 * Click handler that sends range5[4] together with range2[1] through sendSwitchControl on the
 * switch screen.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchButton4Option1ClickListener  extends DelayedClickListener{

    final RmCustomSwitchActivity activity;

    SwitchButton4Option1ClickListener(RmCustomSwitchActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        // Index 4 is the highest range5 entry used by the SwitchButton listeners, paired here with
        // range2 index 1.
        RmCustomSwitchActivity.sendSwitchControl(activity, ConstantArrays.range5[4], ConstantArrays.range2[1]);
    }

}
