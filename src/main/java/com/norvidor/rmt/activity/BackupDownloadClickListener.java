/*
 * Downloads the selected cloud backup: builds a request for its path name and hands the resulting
 * URL to a PutInDataUnit download task.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.datashare.PutInDataUnit;
import com.norvidor.rmt.net.data.DownLoadAppBackUpDataParam;
import com.norvidor.rmt.view.DelayedClickListener;

final class BackupDownloadClickListener extends DelayedClickListener {
    final AppDataBackUpListActivity listActivity;

    BackupDownloadClickListener(AppDataBackUpListActivity listActivity) {
        super();
        this.listActivity = listActivity;
    }

    @Override
    public void doOnClick(View view) {
        // A selectedPosition of -1 means no row is chosen, so the click does nothing.
        if (listActivity.selectedPosition != -1) {
            DownLoadAppBackUpDataParam param = new DownLoadAppBackUpDataParam();
            param.setPathname(listActivity.backupList.get(listActivity.selectedPosition).getPathname());
            // The request carries the current time in milliseconds along with the path, and the
            // URL is built from the shared settings.
            param.setTimestamp(System.currentTimeMillis());
            PutInDataUnit dataUnit = new PutInDataUnit(listActivity);
            String url = param.getUrlString(RmtApplaction.settingUnit);
            dataUnit.new DownloadTask().execute(new String[] {
                url
            });
        }
    }
}
