/*
 * Applies the status menu choice to the period on-time setting. Row 0 turns it off and row 1 turns
 * it on, updating the flag, the switch image and the status text together.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog.TitledMenuClickListener;

final class StatusSelectListener implements TitledMenuClickListener {
    final StatusClickListener outer;

    StatusSelectListener(StatusClickListener statusclicklistener) {
        outer = statusclicklistener;
    }

    @Override
    public final void onClick(int index) {
        switch (index) {
            case 0:
                outer.activity.periodOnEnabled = false;
                outer.activity.periodOnTimeEnableButton.setImageResource(R.drawable.switch_off);
                outer.activity.periodOnTimeStatusText.setText(R.string.switch_off);
                break;
            case 1:
                outer.activity.periodOnEnabled = true;
                outer.activity.periodOnTimeEnableButton.setImageResource(R.drawable.switch_on);
                outer.activity.periodOnTimeStatusText.setText(R.string.switch_on);
                break;
            // Any other row leaves the flag, image and text as they were, so menu entries past the
            // first two have no effect.
            default:
                break;
        }
    }
}
