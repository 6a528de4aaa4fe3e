package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Save button handler; all the saving work is done in saveAutoSave.
 */
final class AutoSaveClickListener extends DelayedClickListener {

    final Sp2SetAutoSaveActivity activity;

    AutoSaveClickListener(Sp2SetAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Sp2SetAutoSaveActivity.saveAutoSave(activity);
    }
}
