/*
 * A Runnable that sets the update task's progress dialog text to the downing string. It touches a
 * view, so it must run on the UI thread.
 */
package com.norvidor.rmt.common;

import com.norvidor.neutralapp.R;

final class DownloadingMessageTask2 implements Runnable
{
    final FirmwareUpdater.UpdateTask owner;

    DownloadingMessageTask2(FirmwareUpdater.UpdateTask pCltSrcTask)
    {
        this.owner = pCltSrcTask;
    }

    @Override
    public final void run()
    {
        owner.progressDialog.setMessage(owner.updater.activity.getString(R.string.downing));
    }
}
