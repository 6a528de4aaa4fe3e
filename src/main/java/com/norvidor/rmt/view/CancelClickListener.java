/*
 * Handles a cancel click on the scene dialog by flagging the shared executor as cancelled,
 * stopping and clearing its timer, then dismissing the dialog.
 */
package com.norvidor.rmt.view;

import android.view.View;

public final class CancelClickListener extends DelayedClickListener
{
    final SceneExecutor owner;
    
    public CancelClickListener(SceneExecutor owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void doOnClick(View v)
    {
        owner.cancelled = true;
        if (owner.timer != null)
        {
            owner.timer.cancel();
            owner.timer = null;
        }
        owner.dialog.dismiss();
    }
    
}
