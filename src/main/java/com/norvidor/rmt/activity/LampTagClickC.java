/*
 * ColorAdapter click handler that turns the clicked view's tag into an index into
 * ConstantArrays.range9From11 and sends that entry as "operate".
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class LampTagClickC extends DelayedClickListener
{
    final SelectRmCustomLampActivity.ColorAdapter colorAdapter;

    LampTagClickC( SelectRmCustomLampActivity.ColorAdapter colorAdapter )
    {
        this.colorAdapter = colorAdapter;
    }

    @Override
    public final void doOnClick( View v )
    {
        // For example, a tag of "0" sends range9From11[0]. A tag whose text does not parse as an
        // integer throws NumberFormatException.
        SelectRmCustomLampActivity.sendOperate( this.colorAdapter.activity, "operate", ConstantArrays.range9From11[Integer.parseInt( String.valueOf( v.getTag() ) )] );
    }
}
