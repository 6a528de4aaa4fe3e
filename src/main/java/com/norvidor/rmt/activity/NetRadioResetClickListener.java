/*
 * Opens the radio editor through openEditRadio with a null radio, unlike the edit-menu path, which
 * passes the selected list entry.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class NetRadioResetClickListener extends DelayedClickListener {
    final M1NetRadioActivity activity;

    NetRadioResetClickListener(M1NetRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        M1NetRadioActivity.openEditRadio(activity, null);
    }
}
