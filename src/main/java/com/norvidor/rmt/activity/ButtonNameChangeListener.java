/*
 * Receives text entered in a name dialog and stores it as the name of the captured CodeData.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.view.AlertDialogs;

final class ButtonNameChangeListener implements AlertDialogs.InputListener {
    final RmGroupButtonStudyActivity activity;
    final CodeData codeData;

    ButtonNameChangeListener(RmGroupButtonStudyActivity activity, CodeData codeData) {
        this.activity = activity;
        this.codeData = codeData;
    }
    @Override
    public final void onClick(String name) {
        codeData.setName(name);
        // The adapter is refreshed so the row shows the new name; without this the list keeps the
        // old text.
        activity.adapter.notifyDataSetChanged();
    }
}
