/*
 * Handles the push switch on the settings screen, asking to flip pushEnabled only for a logged-in
 * user who has push messages allowed in the app settings.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.DelayedClickListener;

final class SettingsPushToggleClick extends DelayedClickListener {

    final S1SettingActivity activity;

    SettingsPushToggleClick(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // A null or empty user id shows the login hint, and push turned off app-wide shows a tip.
        // Otherwise the task receives the inverse of pushEnabled; this click does not change the
        // flag itself.
        if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId())) {
            Toast.makeText(activity, activity.getString(R.string.no_login_hint), Toast.LENGTH_SHORT).show();
        } else if (!RmtApplaction.settingUnit.isPushMessage()) {
            activity.pop(activity.getString(R.string.tip_push_toggle_off));
        } else {
            activity.new ToggleSwitchTask().execute(!activity.pushEnabled);
        }
    }
}
