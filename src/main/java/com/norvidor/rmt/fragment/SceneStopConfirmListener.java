/*
 * Confirm-dialog handler for the away prompt. Button index 0 starts a new OutHomeTask for the
 * parent listener's scene, and any other index does nothing.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.AlertDialogs;

final class SceneStopConfirmListener implements AlertDialogs.ButtonListener
{
    SceneMenuClickListener     parent;
    
    SceneStopConfirmListener(SceneMenuClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(int index)
    {
        if (index == 0)
        {
            this.parent.fragment.new OutHomeTask().execute(this.parent.scene);
        }
    }
}
