/*
 * Toggles settingUnit's show-state flag on tap and sets the switch image to match: switch_on for
 * true, switch_off for false. The flag is read back from settingUnit on every tap instead of being
 * kept locally.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SettingSwitchClickListener extends DelayedClickListener {

    final Sp2SettingActivity activity;

    SettingSwitchClickListener(Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        if (activity.settingUnit.isShowState()) {
            activity.settingUnit.setShowState(false);
            activity.showStateSwitch.setImageResource(R.drawable.switch_off);
        } else {
            activity.settingUnit.setShowState(true);
            activity.showStateSwitch.setImageResource(R.drawable.switch_on);
        }
    }
}
