/*
 * Opens Sp2SetAutoSaveActivity on long press with the roll_up and roll transition. It returns
 * true, so the press is consumed and no ordinary click follows.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;

final class YearLongClickListener implements View.OnLongClickListener {
    final Sp2EnergyYearActivity activity;

    YearLongClickListener(Sp2EnergyYearActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        final Intent intent = new Intent();
        intent.setClass(activity, Sp2SetAutoSaveActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        return true;
    }
}
