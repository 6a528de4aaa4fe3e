package com.norvidor.rmt.activity;

import android.view.View;

/**
 * Sends the code stored for the clicked view's tag, or starts learning it.
 */
final class AcTagClickListener implements View.OnClickListener {

    final RmCustomAcActivity activity;

    AcTagClickListener(RmCustomAcActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be a decimal integer string; a null or non-numeric tag makes parseInt
        // throw.
        final int tag = Integer.parseInt(String.valueOf(v.getTag()));
        RmCustomAcActivity.sendOrStudy(activity, tag);
    }

}
