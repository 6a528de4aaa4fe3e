/*
 * Click handler that sends range5[2] together with range2[1] through sendSwitchControl on the
 * switch screen.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchButton2Option1ClickListener extends DelayedClickListener {

    final RmCustomSwitchActivity activity;

    SwitchButton2Option1ClickListener(RmCustomSwitchActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        // It differs from the Option0 listener for the same range5 entry only in the range2 index,
        // here 1.
        RmCustomSwitchActivity.sendSwitchControl(activity, ConstantArrays.range5[2], ConstantArrays.range2[1]);
    }

}
