/*
 * Turns a confirmed dialog name into a new scene for a button already chosen on the custom AC
 * screen, then closes that screen. The button id, device id and typed name go into the caller's
 * intent as extras, and AddSceneActivity is started with them.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class AcAddSceneListener implements AlertDialogs.InputListener
{
    final SelectRmCustomAcActivity activity;
    final Intent intent;
    final ButtonData data;

    AcAddSceneListener( SelectRmCustomAcActivity activity, Intent intent, ButtonData data )
    {
        this.activity = activity;
        this.intent = intent;
        this.data = data;
    }

    @Override
    public final void onClick( String inputContent )
    {
        // putExtra adds to the intent, so any extras it already carried stay alongside these
        // three.
        this.intent.putExtra( "INTENT_ACTION", this.data.getId() );
        this.intent.putExtra( "INTENT_DEVICE_ID", this.activity.device.getId() );
        this.intent.putExtra( "INTENT_NAME", inputContent );
        this.intent.setClass( this.activity, AddSceneActivity.class );
        activity.startActivity( this.intent );
        activity.getParent().overridePendingTransition( R.anim.roll, R.anim.roll_down );
        activity.finish();
    }
}
