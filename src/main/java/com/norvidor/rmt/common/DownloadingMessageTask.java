/*
 * A Runnable that sets the download task's progress dialog text to the downing string. It touches
 * a view, so it must run on the UI thread.
 */
package com.norvidor.rmt.common;

import com.norvidor.neutralapp.R;

final class DownloadingMessageTask implements Runnable
{
    final FirmwareUpdater.DownloadTask owner;

    DownloadingMessageTask(FirmwareUpdater.DownloadTask pCltSrcTask)
    {
        this.owner = pCltSrcTask;
    }

    @Override
    public final void run()
    {
        owner.progressDialog.setMessage(owner.updater.activity.getString(R.string.downing));
    }
}
