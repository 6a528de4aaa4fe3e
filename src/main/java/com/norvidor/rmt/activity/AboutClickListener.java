/*
 * Opens AboutActivity from the settings screen on each tap, using an explicit Intent with no
 * extras.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

final class AboutClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    AboutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // setClass names the target class directly, so no intent filter is involved.
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
