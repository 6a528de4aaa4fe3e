package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class CustomSwitchClickRow4Col1 extends DelayedClickListener {
    final SelectRmCustomSwitchActivity	activity;
    
    CustomSwitchClickRow4Col1(SelectRmCustomSwitchActivity act) {
        activity = act;
    }

	@Override
	public final void doOnClick(final View v) {
	    // Fixed cell: passes range5[4] as switch type and range2[1] as power value to sendSwitchCode.
	    SelectRmCustomSwitchActivity.sendSwitchCode(activity, ConstantArrays.range5[4], ConstantArrays.range2[1]);
	}
}
