/*
 * Releases the executor's wake lock, when one is set, each time the dialog it listens to is
 * dismissed, after logging the dismissal.
 */
package com.norvidor.rmt.view;

import android.content.DialogInterface;
import android.util.Log;

public final class ExecuteDismissListener implements DialogInterface.OnDismissListener
{
    final SceneExecutor owner;
    
    public ExecuteDismissListener(SceneExecutor owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        Log.i(">>>>>>>>>>>>>>>", "scene execult alert dismiss");
        if (owner.wakeLock != null)
        {
            owner.wakeLock.release();
        }
    }
    
}
