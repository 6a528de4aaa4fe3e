/*
 * Handles a confirmed name on the custom switch screen. It wraps the learned data bytes in a new
 * CodeData and opens an IFTTT setup screen with that code, the managed device and the typed name.
 * The target is chosen from the switch activity's sensorType. finish is not called, so the switch
 * screen remains beneath the new one.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.view.AlertDialogs;

final class SwitchLearnIrListener implements AlertDialogs.InputListener
{
    final SelectRmCustomSwitchActivity activity;
    final BLDevDataResult result;
    final Intent intent;

    SwitchLearnIrListener( SelectRmCustomSwitchActivity activity, BLDevDataResult result, Intent intent )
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
        // The device is read from the static PlcHomeActivity.mManageDevice, so it must be set before
        // the dialog is confirmed.
        this.intent.putExtra( "INTENT_DEVICE", PlcHomeActivity.mManageDevice );
        this.intent.putExtra( "INTENT_NAME", inputContent );

        // The CAMERA test comes first and leads to IPCSetIFTTTActivity. Types isSecureSerials
        // accepts go to S1SelectCommandActivity, and any other type goes to A1AddIFTTTActivity.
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
