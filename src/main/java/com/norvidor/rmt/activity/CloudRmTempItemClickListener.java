/*
 * Handles a tap in the cloud remote search results. The row position indexes the activity's
 * tempInfos list, and the chosen entry is handed to a DownloadTempTask.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.net.data.SearchRmTemResult;

final class CloudRmTempItemClickListener implements AdapterView.OnItemClickListener {
    final CheckOutRmTempActivity activity;

    CloudRmTempItemClickListener(CheckOutRmTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View ligth, int number,
                            long id) {
        SearchRmTemResult.CloudRmTempInfo tempInfo = this.activity.tempInfos.get(number);
        // A new task is built for each tap, because an AsyncTask instance can be executed only
        // once.
        this.activity.new DownloadTempTask().execute(new SearchRmTemResult.CloudRmTempInfo[]{tempInfo});
    }
}
