/*
 * Click handler on the custom lamp screen. It sends "operate" with index 3 of
 * ConstantArrays.range20From1 through the activity's static sendOperate.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class LampOperateThirdClick extends DelayedClickListener
{
    final SelectRmCustomLampActivity activity;

    LampOperateThirdClick( SelectRmCustomLampActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick( View v )
    {
        SelectRmCustomLampActivity.sendOperate( this.activity, "operate", ConstantArrays.range20From1[3] );
    }
}
