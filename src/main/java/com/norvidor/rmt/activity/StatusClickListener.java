/*
 * Shows a menu with an empty title, built from the sp_status string array. The chosen row goes to
 * StatusSelectListener, which sets the period on-time status.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

// Opens the on/off status menu
final class StatusClickListener implements View.OnClickListener {
    final HonyarMs4TimerEditActivity activity;

    StatusClickListener(HonyarMs4TimerEditActivity honyarms4timereditactivity) {
        activity = honyarms4timereditactivity;
    }

    @Override
    public final void onClick(View view) {
        TitledMenuDialog.showTitledMenu(activity, "", activity.getResources().getStringArray(R.array.sp_status), null,
                new StatusSelectListener(this)).show();
    }
}
