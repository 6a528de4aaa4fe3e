/*
 * Opens the AC mode menu on a click: the entries come from the ac_mode_array resource and the
 * picked index returns through AcModeChoiceListener, which writes it to the activity held here.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;
import com.norvidor.rmt.view.TitledMenuDialog.TitledMenuClickListener;

final class AcModeSelector extends DelayedClickListener {

    final RmCustomAcSaveActivity activity;

    AcModeSelector(RmCustomAcSaveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        final String[]             menus    = activity.getResources().getStringArray(R.array.ac_mode_array);
        // The listener keeps this selector and reaches the activity through its activity field.
        final TitledMenuClickListener listener = new AcModeChoiceListener(this);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_ac_mode), menus, null, listener);
    }

}
