/*
 * Acts on the delete confirmation for one linkage row. Button 0 starts a DeleteLinkageTask for the
 * item at the stored position; any other button does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.CameraIFTTT;
import com.norvidor.rmt.view.AlertDialogs;

final class IpcDeleteConfirmListener implements AlertDialogs.ButtonListener {
final int position;
final IpcDeleteLongClickListener parent;
    
    IpcDeleteConfirmListener( IpcDeleteLongClickListener parent,int position){
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(int which) {
        switch (which)
        {
        case 0:
        	// The item is looked up only when the button is pressed, so the position must still
        	// index the list at that moment.
        	parent.activity.new DeleteLinkageTask().execute(parent.activity.linkageItems.get(position));
            break;
        case 1:
            break;

        default:
            break;
        }
    }

}
