/*
 * Opens the template check-out screen from the add-template screen, leaving the add screen on the
 * back stack because it is not finished.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CheckOutClickListener extends DelayedClickListener {
    final AddRMTempActivity addActivity;

    CheckOutClickListener(AddRMTempActivity addActivity) {
        super();
        this.addActivity = addActivity;
    }

    @Override
    public void doOnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(addActivity, CheckOutRmTempActivity.class);
        addActivity.startActivity(intent);
    }
}
