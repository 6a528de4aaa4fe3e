/*
 * Click handler on the custom lamp screen. It passes "operate" and index 2 of
 * ConstantArrays.range20From1 to the activity's static sendOperate.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class LampOperateSecondClick extends DelayedClickListener
{
    final SelectRmCustomLampActivity activity;

    LampOperateSecondClick( SelectRmCustomLampActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick( View v )
    {
        SelectRmCustomLampActivity.sendOperate( this.activity, "operate", ConstantArrays.range20From1[2] );
    }
}
