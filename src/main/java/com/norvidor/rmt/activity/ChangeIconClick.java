/*
 * Shows the change-icon menu with no title and rows from R.array.change_icon_array, and hands the
 * picked index to ChangeIconChoiceListener, whose switch relies on that array's order.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

final class ChangeIconClick implements android.view.View.OnClickListener {
    final SettingActivity activity;

    ChangeIconClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TitledMenuDialog.showMenu(activity, null, activity.getResources().getStringArray(R.array.change_icon_array), new ChangeIconChoiceListener(this));
    }
}
