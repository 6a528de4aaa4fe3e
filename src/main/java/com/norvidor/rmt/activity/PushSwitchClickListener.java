/*
 * Handles the push switch on the settings screen, checking in this order. With no logged-in user
 * it shows a login hint, and with push turned off app-wide it shows a tip. An enabled switch is
 * turned off; otherwise the device state is queried before push is turned on.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.DelayedClickListener;

final class PushSwitchClickListener extends DelayedClickListener {
    final RmSettingActivity activity;

    PushSwitchClickListener(RmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId())) {
            Toast.makeText(activity,
                    activity.getString(R.string.no_login_hint),
                    Toast.LENGTH_SHORT).show();
        } else if (!RmtApplaction.settingUnit.isPushMessage()) {
            activity.pop(activity.getString(R.string.tip_push_toggle_off));
        } else if (activity.pushEnabled) {
            activity.new SetPushTask().execute(
                    new Boolean[]{Boolean.valueOf(false)});
        } else {
            // SleepPushOptionListener uses the returned option to decide whether to ask for
            // confirmation before enabling push.
            activity.deviceSettingHelper.queryStateAsync(new SleepPushOptionListener(activity));
        }
    }
}
