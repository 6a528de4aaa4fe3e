/*
 * Click handler that flips the setting unit's show-state flag and swaps the switch image to match.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchToggleClickListener extends DelayedClickListener {
    final CommonSettingActivity activity;

    SwitchToggleClickListener(CommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // The image is set in the same branch as the flag, so the on and off pictures stay in step
        // with settingUnit.
        if(this.activity.settingUnit.isShowState()) {
            this.activity.settingUnit.setShowState(false);
            this.activity.showStateButton.setImageResource(R.drawable.switch_off);
        } else {
            this.activity.settingUnit.setShowState(true);
            this.activity.showStateButton.setImageResource(R.drawable.switch_on);
        }
    }
}
