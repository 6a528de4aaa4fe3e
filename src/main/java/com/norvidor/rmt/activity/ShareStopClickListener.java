/*
 * Stops a running share when its dialog button is pressed: it stops the share service of the
 * activity's PutOutDataUnit and tears down its search thread and socket.
 */
package com.norvidor.rmt.activity;

import android.content.DialogInterface;

import com.norvidor.rmt.datashare.PutOutDataUnit;

final class ShareStopClickListener implements android.content.DialogInterface.OnClickListener {
    final ShareAppDataActivity.ShareDataTask task;

    ShareStopClickListener(ShareAppDataActivity.ShareDataTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
    	PutOutDataUnit putoutdataunit;
    	
        putoutdataunit = task.activity.outDataUnit;
        // Both context and intent must be set; otherwise the tap does nothing.
        if(putoutdataunit.context != null && putoutdataunit.intent!=null) {
            putoutdataunit.context.stopService(putoutdataunit.intent);
            if(putoutdataunit.searchThread!=null) {
                // searching is cleared before the interrupt, and the thread and socket fields are
                // then nulled, so a second tap skips this block.
                putoutdataunit.searching = false;
                putoutdataunit.searchThread.interrupt();
                putoutdataunit.searchThread = null;
                putoutdataunit.socket.close();
                putoutdataunit.socket = null;
            }
        }
    }
}
