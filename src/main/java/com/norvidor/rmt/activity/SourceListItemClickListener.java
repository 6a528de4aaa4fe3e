/*
 * Handles a tap on an SD list entry by binding it as a source; files and non-files go through
 * different binding helpers on the activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.net.data.SDInfo;

final class SourceListItemClickListener implements AdapterView.OnItemClickListener {
    final M1SDSoureListActivity activity;

    SourceListItemClickListener(M1SDSoureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDInfo sdInfo = activity.sdInfos.get(position);
        // Entries reporting isFile go to bindSource, and every other entry goes to
        // bindSourceWithResult.
        if (sdInfo.isFile()) {
            M1SDSoureListActivity.bindSource(activity, sdInfo);
        } else {
            M1SDSoureListActivity.bindSourceWithResult(activity, sdInfo);
        }
    }
}
