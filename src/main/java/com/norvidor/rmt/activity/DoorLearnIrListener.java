/*
 * Handles a confirmed name on the custom door screen. It wraps the learned data bytes in a new
 * CodeData and opens an IFTTT setup screen with that code, the door screen's device and the typed
 * name. The target screen depends on the activity's sensorType. The door screen is not finished
 * here, so it stays open underneath.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.view.AlertDialogs;

final class DoorLearnIrListener implements AlertDialogs.InputListener
{
    final SelectRmCustomDoorActivity activity;
    final BLDevDataResult result;
    final Intent intent;

    DoorLearnIrListener( SelectRmCustomDoorActivity activity, BLDevDataResult result, Intent intent )
    {
        this.activity = activity;
        this.result = result;
        this.intent = intent;
    }

    @Override
    public final void onClick( String inputContent )
    {
        CodeData codeData = new CodeData();
        codeData.setIrCode( this.result.getDataBytes() );
        this.intent.putExtra( "INTENT_CODE_DATA", codeData );
        this.intent.putExtra( "INTENT_DEVICE", activity.device );
        this.intent.putExtra( "INTENT_NAME", inputContent );

        // The camera test runs first. After it, types that DeviceType.isSecureSerials accepts go
        // to S1SelectCommandActivity, and every other type goes to A1AddIFTTTActivity.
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
        activity.startActivity( this.intent );
        activity.getParent().overridePendingTransition( R.anim.roll, R.anim.roll_down );
    }
}
