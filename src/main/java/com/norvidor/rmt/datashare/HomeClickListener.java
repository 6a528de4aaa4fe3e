/*
 * Handles a ConfirmTask dialog's buttons: index 0 opens HomePageActivity, finishes the current
 * screen and plays roll_down as its exit animation; any other index does nothing.
 */
package com.norvidor.rmt.datashare;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.HomePageActivity;
import com.norvidor.rmt.view.AlertDialogs;

final class HomeClickListener implements AlertDialogs.ButtonListener {
	final PutInDataUnit.ConfirmTask task;

    HomeClickListener(PutInDataUnit.ConfirmTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(int index) {
        // task.unit.context must be an Activity for the casts below; the transition is set after
        // finish so it applies to the closing screen.
        if(index == 0) {
            Intent intent = new Intent();
            intent.setClass(task.unit.context, HomePageActivity.class);
            task.unit.context.startActivity(intent);
            ((Activity) task.unit.context).finish();
            ((Activity) task.unit.context).overridePendingTransition(0, R.anim.roll_down);
        }
    }
}
