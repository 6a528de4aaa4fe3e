/*
 * Handles a confirmed name in the custom door lock screen's input dialog. It saves the learned
 * data bytes as a button through the activity, then opens AddSceneActivity with that button's id,
 * the device id and the name. Finally it closes the door lock screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class DoorLockButtonSceneListener implements AlertDialogs.InputListener
{
    final SelectRmCustomDoorLockActivity activity;
    final BLDevDataResult result;
    final Intent intent;

    DoorLockButtonSceneListener( SelectRmCustomDoorLockActivity activity, BLDevDataResult result, Intent intent )
    {
        this.activity = activity;
        this.result = result;
        this.intent = intent;
    }

    @Override
    public final void onClick( String inputContent )
    {
        ButtonData buttonData = activity.saveButtonWithCode( this.result.getDataBytes() );
        // A null ButtonData from saveButtonWithCode skips the whole hand-off, and the door lock
        // screen stays open.
        if( buttonData != null )
        {
            this.intent.putExtra( "INTENT_ACTION", buttonData.getId() );
            this.intent.putExtra( "INTENT_DEVICE_ID", activity.device.getId() );
            this.intent.putExtra( "INTENT_NAME", inputContent );
            this.intent.setClass( activity, AddSceneActivity.class );
            activity.startActivity( this.intent );
            activity.getParent().overridePendingTransition( R.anim.roll, R.anim.roll_down );
            activity.finish();
        }
    }
}
