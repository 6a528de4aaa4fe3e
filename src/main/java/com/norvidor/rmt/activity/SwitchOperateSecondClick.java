/*
 * Click handler on the custom switch screen. It calls the static sendSwitchCode with index 0 of
 * ConstantArrays.range5 and index 0 of ConstantArrays.range2; the first-click handler uses index 1
 * of both.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchOperateSecondClick extends DelayedClickListener
{
    final SelectRmCustomSwitchActivity activity;

    SwitchOperateSecondClick( SelectRmCustomSwitchActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick( View v )
    {
        SelectRmCustomSwitchActivity.sendSwitchCode( this.activity, ConstantArrays.range5[0], ConstantArrays.range2[0] );
    }
}
