/*
 * Opens the save dialog of SelectSuperAcActivity on tap; the action sits in doOnClick, the
 * DelayedClickListener hook, rather than in onClick.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SelectSuperAcClick extends DelayedClickListener {
    final SelectSuperAcActivity activity;

    SelectSuperAcClick(SelectSuperAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        SelectSuperAcActivity.showSaveDialog(activity);
    }
}
