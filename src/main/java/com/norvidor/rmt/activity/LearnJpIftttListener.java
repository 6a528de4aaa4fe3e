/*
 * Handles a confirmed name on the custom learn screen. It opens an IFTTT setup screen with the
 * screen's manageDevice and the typed name, then closes the learn screen. No CodeData is added,
 * unlike the door, lamp and switch learn listeners.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

final class LearnJpIftttListener implements AlertDialogs.InputListener
{
    final SelectRmCustomLearnJpActivity activity;
    final Intent intent;

    LearnJpIftttListener( SelectRmCustomLearnJpActivity activity, Intent intent )
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick( String inputContent )
    {
        this.intent.putExtra( "INTENT_DEVICE", this.activity.manageDevice );
        this.intent.putExtra( "INTENT_NAME", inputContent );

        // CAMERA is checked before isSecureSerials. Types matching neither check fall through to
        // A1AddIFTTTActivity.
        if( activity.sensorType == DeviceType.CAMERA )
        {
            intent.setClass( activity, IPCSetIFTTTActivity.class );
        }
        else if( DeviceType.isSecureSerials( activity.sensorType ) )
        {
            intent.setClass( activity, S1SelectCommandActivity.class );
        }
        else
        {
            intent.setClass( activity, A1AddIFTTTActivity.class );
        }
        this.activity.startActivity( this.intent );
        this.activity.getParent().overridePendingTransition( R.anim.roll, R.anim.roll_down );
        this.activity.finish();
    }
}
