/*
 * Closes the sleep curve editor without saving, using the same roll animations as a successful
 * save.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class SleepCurveCloseClickListener implements View.OnClickListener {

    final RmAcEditSleepCurveActivity activity;

    SleepCurveCloseClickListener(RmAcEditSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish so the exit uses these animations.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
