package com.norvidor.rmt.activity;

import android.view.View;

/**
 * Passes the clicked view's tag to setAcState as an int.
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
        activity.setAcState(tag);
    }

}
