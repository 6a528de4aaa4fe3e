/*
 * Opens A1SelectWeeksActivity with the activity's weeks value in the INTENT_ADD_TIMER extra, using
 * request code 2 and the roll_up/roll animation. The selected days return through the activity's
 * result handling for code 2.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class TimeTaskWeeksClickListener extends DelayedClickListener {
    final SpMiniV2TimeTaskEditActivity activity;

    TimeTaskWeeksClickListener(SpMiniV2TimeTaskEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ADD_TIMER", this.activity.weeks);
        intent.setClass(this.activity, A1SelectWeeksActivity.class);
        this.activity.startActivityForResult(intent, 2);
        this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
