/*
 * Passes the save click to the editor activity's static saveNetworkInfo helper, which carries out
 * the actual save.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SsidEditSaveClickListener extends DelayedClickListener {
    final M1SSIDEditActivity activity;

    SsidEditSaveClickListener(M1SSIDEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        M1SSIDEditActivity.saveNetworkInfo(activity);
    }
}
