/*
 * Handles a confirmed name on the custom lamp screen. It stores the learned data bytes through the
 * activity's saveLearnedCode, then opens AddSceneActivity with the new button's id, a device id
 * and the typed name. Finally it closes the lamp screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class LampButtonSceneListener implements AlertDialogs.InputListener
{
    final SelectRmCustomLampActivity activity;
    final BLDevDataResult result;
    final Intent intent;

    LampButtonSceneListener( SelectRmCustomLampActivity activity, BLDevDataResult result, Intent intent )
    {
        this.activity = activity;
        this.result = result;
        this.intent = intent;
    }

    @Override
    public final void onClick( String inputContent )
    {
        ButtonData buttonData = this.activity.saveLearnedCode( this.result.getDataBytes() );
        // When saveLearnedCode returns null, nothing is started and the lamp screen stays open.
        if( buttonData != null )
        {
            this.intent.putExtra( "INTENT_ACTION", buttonData.getId() );
            // The device id comes from the static PlcHomeActivity.mManageDevice, not from this activity.
            this.intent.putExtra( "INTENT_DEVICE_ID", PlcHomeActivity.mManageDevice.getId() );
            this.intent.putExtra( "INTENT_NAME", inputContent );
            this.intent.setClass( this.activity, AddSceneActivity.class );
            activity.startActivity( this.intent );
            activity.getParent().overridePendingTransition( R.anim.roll, R.anim.roll_down );
            activity.finish();
        }
    }
}
