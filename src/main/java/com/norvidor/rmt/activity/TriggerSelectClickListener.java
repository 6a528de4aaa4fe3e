/*
 * Starts S1SelectTriggerActivity for a result, passing the activity's cloudIftttInfo as
 * INTENT_ACTION and using the roll transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class TriggerSelectClickListener extends DelayedClickListener {
    final S1AddIFTTTActivity activity;

    TriggerSelectClickListener(S1AddIFTTTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", activity.cloudIftttInfo);

        intent.setClass(activity, S1SelectTriggerActivity.class);
        // Request code 0 keeps this result apart from the time picker (2) and the command picker
        // (3), which S1AddIFTTTActivity also starts.
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
