/*
 * Click handler from the lamp screen's ColorAdapter that sends "operate" through the adapter's
 * activity, using the clicked view's tag as the index.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class LampTagClickB extends DelayedClickListener
{
    final SelectRmCustomLampActivity.ColorAdapter colorAdapter;

    LampTagClickB( SelectRmCustomLampActivity.ColorAdapter colorAdapter )
    {
        this.colorAdapter = colorAdapter;
    }

    @Override
    public final void doOnClick( View v )
    {
        // The tag is turned into text and parsed, so a tag of "2" picks range9From11[2]. A
        // non-numeric tag throws NumberFormatException.
        SelectRmCustomLampActivity.sendOperate( this.colorAdapter.activity, "operate", ConstantArrays.range9From11[Integer.parseInt( String.valueOf( v.getTag() ) )] );
    }
}
