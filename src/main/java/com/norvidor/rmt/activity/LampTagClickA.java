/*
 * Click handler built by the lamp screen's ColorAdapter. It sends an "operate" value picked by the
 * clicked view's tag, through the adapter's activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class LampTagClickA extends DelayedClickListener
{
    final SelectRmCustomLampActivity.ColorAdapter colorAdapter;

    LampTagClickA( SelectRmCustomLampActivity.ColorAdapter colorAdapter )
    {
        this.colorAdapter = colorAdapter;
    }

    @Override
    public final void doOnClick( View v )
    {
        // A tag of "3" selects range9From11[3]. A tag that is not an integer string makes parseInt
        // throw NumberFormatException.
        SelectRmCustomLampActivity.sendOperate( this.colorAdapter.activity, "operate", ConstantArrays.range9From11[Integer.parseInt( String.valueOf( v.getTag() ) )] );
    }
}
