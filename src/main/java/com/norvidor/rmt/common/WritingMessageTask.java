/*
 * A Runnable that sets the download task's progress dialog text to the writing string; it must run
 * on the UI thread.
 */
package com.norvidor.rmt.common;

import com.norvidor.neutralapp.R;

final class WritingMessageTask implements Runnable
{
    final FirmwareUpdater.DownloadTask owner;

    WritingMessageTask(FirmwareUpdater.DownloadTask pCltSrcTask)
    {
        this.owner = pCltSrcTask;
    }

    @Override
    public final void run()
    {
        owner.progressDialog.setMessage(owner.updater.activity.getString(R.string.writing));
    }
}
