/*
 * Long-pressing a linkage row opens a confirmation dialog. Its listener keeps the row position and
 * reaches the activity through this listener.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class IpcDeleteLongClickListener implements AdapterView.OnItemLongClickListener {
    final IPCLinkageActivity activity;
    
    IpcDeleteLongClickListener(IPCLinkageActivity activity){
       this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialogs.showMessageRes(activity, R.string.delete_task_hint,
                new IpcDeleteConfirmListener(this,position));
        // Returning true marks the long press as consumed.
        return true;
    }
}
