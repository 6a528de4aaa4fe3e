/*
 * Sets the power status on click, then sends the code and redraws; irdaFlag 0 marks this as a
 * status send.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class AcStatusClickListener implements View.OnClickListener {

    final RmAcActivity activity;

    AcStatusClickListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.irdaFlag = 0;

        // Without irda features the status always becomes 0; with a status count of 1 it always
        // becomes 1, otherwise 0 and 1 alternate.
        if (activity.hasIrdaFeatures) {
            if (activity.irdaProduct.status_count == 1) {
                activity.cloudCode.setStatus(1);
            } else if (activity.cloudCode.getStatus() == 0) {
                activity.cloudCode.setStatus(1);
            } else {
                activity.cloudCode.setStatus(0);
            }
        } else {
            activity.cloudCode.setStatus(0);
        }
        activity.sendIrCode();
        activity.refreshView();
    }
}
