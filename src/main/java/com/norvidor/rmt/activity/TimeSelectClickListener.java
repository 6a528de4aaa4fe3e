/*
 * Starts S1SelectTimeActivity for a result, passing the activity's cloudIftttInfo as INTENT_ACTION
 * and using the roll transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class TimeSelectClickListener extends DelayedClickListener {
    final S1AddIFTTTActivity activity;

    TimeSelectClickListener(S1AddIFTTTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", activity.cloudIftttInfo);

        intent.setClass(activity, S1SelectTimeActivity.class);
        // Request code 2 keeps this result apart from the trigger picker (0) and the command
        // picker (3), which S1AddIFTTTActivity also starts.
        activity.startActivityForResult(intent, 2);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
