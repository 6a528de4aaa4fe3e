/*
 * Handles a choice in the configuration menu: stores the chosen config value in the prepared
 * intent as INTENT_CONFIG, starts that screen and closes the add-template screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.TitledMenuDialog;

final class RmTempConfigListener implements TitledMenuDialog.TitledMenuClickListener {
    final AddRMTempActivity addActivity;
    final Intent configIntent;
    /**
     * Starts at 0, so a choice outside 0–2 sends 0.
     */
    int selectedConfig;

    RmTempConfigListener(AddRMTempActivity addActivity, Intent intent) {
        super();
        this.addActivity = addActivity;
        configIntent = intent;
        selectedConfig = 0;
    }

    @Override
    public void onClick(int index) {
        // The menu index maps one step up in Config.values: choice 0 reads values[1], and choice 2
        // reads values[3].
        switch (index) {
            case 0:
                selectedConfig = ((ConstantArrays.Config) null).values[1];
                break;

            case 1:
                selectedConfig = ((ConstantArrays.Config) null).values[2];
                break;

            case 2:
                selectedConfig = ((ConstantArrays.Config) null).values[3];
                break;
        }
        configIntent.putExtra("INTENT_CONFIG", selectedConfig);
        addActivity.startActivity(configIntent);
        addActivity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        addActivity.finish();
    }
}
