/*
 * Confirm-dialog handler for the go-home prompt. Button index 0 starts a new GoHomeTask for the
 * parent listener's scene, and any other index does nothing.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.AlertDialogs;

final class SceneStartConfirmListener implements AlertDialogs.ButtonListener
{
    SceneMenuClickListener     parent;
    
    SceneStartConfirmListener(SceneMenuClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(int index)
    {
        if (index == 0)
        {
            this.parent.fragment.new GoHomeTask().execute(this.parent.scene);
        }
    }
}
