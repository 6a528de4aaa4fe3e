/*
 * Opens the net radio search screen from the category screen and forwards the current action
 * string as INTENT_ACTION. The screen is started with plain startActivity, so no result comes back
 * here.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class NetRadioClassifySearchClickListener extends DelayedClickListener {
    final M1NetRadioClassifyActivity activity;

    NetRadioClassifySearchClickListener(M1NetRadioClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", activity.action);
        intent.setClass(activity, M1SearchNetRadioActivity.class);
        activity.startActivity(intent);
    }
}
