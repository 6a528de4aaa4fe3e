/*
 * Click handler on the custom switch screen. It calls the static sendSwitchCode with index 1 of
 * ConstantArrays.range5 and index 1 of ConstantArrays.range2; the second-click handler uses index
 * 0 of each.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchOperateFirstClick extends DelayedClickListener
{
    final SelectRmCustomSwitchActivity activity;

    SwitchOperateFirstClick( SelectRmCustomSwitchActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick( View v )
    {
        SelectRmCustomSwitchActivity.sendSwitchCode( this.activity, ConstantArrays.range5[1], ConstantArrays.range2[1] );
    }
}
