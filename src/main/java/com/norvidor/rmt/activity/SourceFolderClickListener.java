/*
 * Opens the folder described by the SDInfo captured when this listener was built, by passing its
 * path to the SD list activity's static openFolder helper.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.net.data.SDInfo;
import com.norvidor.rmt.view.DelayedClickListener;

final class SourceFolderClickListener extends DelayedClickListener {
    final M1SDSoureListActivity activity;
    final SDInfo info;

    SourceFolderClickListener(M1SDSoureListActivity activity, SDInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void doOnClick(View v) {
        M1SDSoureListActivity.openFolder(activity, info.getPath());
    }
}
