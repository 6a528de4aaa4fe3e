/*
 * Opens the time-setting screen for the rule being edited, passing the activity's ifttt value as
 * INTENT_ACTION.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class IftttSetTimeClickListener extends DelayedClickListener {
    final A1AddIFTTTActivity iftttActivity;

    IftttSetTimeClickListener(A1AddIFTTTActivity a1addifttttactivity) {
        super();
        iftttActivity = a1addifttttactivity;
    }

    @Override
    public void doOnClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", iftttActivity.ifttt);
        intent.setClass(iftttActivity, A1SetTimeActivity.class);
        // Request code 2 identifies this screen's result when it returns to the activity's
        // onActivityResult; the roll animations play on entry.
        iftttActivity.startActivityForResult(intent, 2);
        iftttActivity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
