/*
 * Stores a code learned during the group button study into the activity's buttonList at the
 * captured index. It appends, inserts or overwrites depending on the index and insertMode, then
 * redraws the list; onStart does nothing.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.udp.SendCallback;

final class GroupButtonStudyCallback implements SendCallback {
    final RmGroupButtonStudyActivity activity;
    final int index;

    GroupButtonStudyCallback(RmGroupButtonStudyActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onStart() {
        // Ignore
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        // An index at or past the end appends a new entry named with format_button and the
        // one-based number; for example, index 3 formats the name with 4.
        if (index >= activity.buttonList.size()) {
            CodeData codeData = new CodeData();
            codeData.setIrCode(result.data);
            codeData.setName(activity.getString(R.string.format_button, index + 1));
            activity.buttonList.add(codeData);
        } else if (activity.insertMode) {
            CodeData codeData = new CodeData();
            codeData.setIrCode(result.data);
            codeData.setName(activity.getString(R.string.format_button, index + 1));
            activity.buttonList.add(index, codeData);
        } else {
            // Otherwise the existing entry keeps its name and only its code is replaced.
            activity.buttonList.get(index).setIrCode(result.data);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
