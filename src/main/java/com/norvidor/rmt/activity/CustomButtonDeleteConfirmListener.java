/*
 * Confirmation dialog handler for the custom button screen. Only the choice reported as 0 runs a
 * new save task with argument 1. Any other choice does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class CustomButtonDeleteConfirmListener implements AlertDialogs.ButtonListener {

    final RmEditCoustomButtonActivity activity;

    CustomButtonDeleteConfirmListener(RmEditCoustomButtonActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(int which) {

        if (which == 0) {
            activity.new SaveButtonTask().execute(1);
        }
    }

}
