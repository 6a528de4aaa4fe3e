/*
 * Opens a titled menu of activity.modeNames with an empty extra text; DeyeModeChoiceListener
 * receives the chosen index, so the order of modeNames must match its mapping of indexes 0 to 4.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeyeModeClickListener extends DelayedClickListener {

    final DeyeDehumidifierActivity activity;

    DeyeModeClickListener(final DeyeDehumidifierActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
        TitledMenuDialog.showTitledMenu(activity.context, activity.getString(R.string.please_choose), activity.modeNames, "", new DeyeModeChoiceListener(this)).show();
    }
}
