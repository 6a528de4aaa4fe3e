/*
 * Starts S1SelectCommandActivity for a result, passing the activity's cloudIftttInfo as
 * INTENT_ACTION and using the roll transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class CommandSelectClickListener extends DelayedClickListener {
    final S1AddIFTTTActivity activity;

    CommandSelectClickListener(S1AddIFTTTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", activity.cloudIftttInfo);

        intent.setClass(activity, S1SelectCommandActivity.class);
        // Request code 3 keeps this result apart from the trigger picker (0) and the time picker
        // (2), which S1AddIFTTTActivity also starts.
        activity.startActivityForResult(intent, 3);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
