/*
 * Handles a confirmed name on the custom learn screen for a button already chosen when the
 * listener was built. It opens AddSceneActivity with that button's id, the manageDevice id and the
 * typed name, then finishes the learn screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class LearnJpSceneListener implements AlertDialogs.InputListener
{
    final SelectRmCustomLearnJpActivity activity;
    final Intent intent;
    final ButtonData data;

    LearnJpSceneListener( SelectRmCustomLearnJpActivity activity, Intent intent, ButtonData data )
    {
        this.activity = activity;
        this.intent = intent;
        this.data = data;
    }

    @Override
    public final void onClick( String inputContent )
    {
        // data is fixed at construction, so the id sent is the button chosen when the dialog was
        // created, not any later selection.
        this.intent.putExtra( "INTENT_ACTION", this.data.getId() );
        this.intent.putExtra( "INTENT_DEVICE_ID", this.activity.manageDevice.getId() );
        this.intent.putExtra( "INTENT_NAME", inputContent );
        this.intent.setClass( this.activity, AddSceneActivity.class );
        this.activity.startActivity( this.intent );
        this.activity.getParent().overridePendingTransition( R.anim.roll, R.anim.roll_down );
        this.activity.finish();
    }
}
