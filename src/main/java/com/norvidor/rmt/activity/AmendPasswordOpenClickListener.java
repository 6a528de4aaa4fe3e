/*
 * Opens the password change screen: each click builds an explicit Intent naming
 * PlcAmendPasswordActivity and starts it from the common settings activity it holds.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AmendPasswordOpenClickListener extends DelayedClickListener {
    final PlcCommonSetActivity activity;

    AmendPasswordOpenClickListener(PlcCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, PlcAmendPasswordActivity.class);
        this.activity.startActivity(intent);
    }
}
