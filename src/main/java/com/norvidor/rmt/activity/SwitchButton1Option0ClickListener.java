/*
 * Click handler that sends range5[1] together with range2[0] through sendSwitchControl on the
 * switch screen.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchButton1Option0ClickListener extends DelayedClickListener {

    final RmCustomSwitchActivity activity;

    SwitchButton1Option0ClickListener(RmCustomSwitchActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        // The first index picks the range5 entry and the second picks the range2 entry. Both are
        // fixed for this class.
        RmCustomSwitchActivity.sendSwitchControl(activity, ConstantArrays.range5[1], ConstantArrays.range2[0]);
    }

}
