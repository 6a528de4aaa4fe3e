/*
 * Shows a titled menu built from the activity's modeNames. The chosen position goes to
 * SelectAcModeSelectListener, which maps it to a mode value.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class SelectAcModeClickListener extends DelayedClickListener {

    final SelectAcActivity activity;

    SelectAcModeClickListener(SelectAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_mode), activity.modeNames, null,
                new SelectAcModeSelectListener(this));
    }

}
