/*
 * Applies a choice from the state menu to SpMiniV2TimeTaskEditActivity: position 1 means on and
 * position 0 means off. It updates stateText and sets onState and offState to opposite values.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog.TitledMenuClickListener;

final class TimeTaskStatusChoiceListener implements TitledMenuClickListener {
    final String[] options;
    final SpMiniV2TimeTaskEditActivity activity;

    TimeTaskStatusChoiceListener(SpMiniV2TimeTaskEditActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(int position) {
        // A position at or past the end of options is ignored, as is any position other than 0 or
        // 1, leaving the state unchanged.
        if (position < this.options.length) {
            if (position == 1) {
                this.activity.stateText.setText(R.string.switch_on);
                this.activity.onState = true;
                this.activity.offState = false;
                return;
            }
            if (position == 0) {
                this.activity.stateText.setText(R.string.switch_off);
                this.activity.offState = true;
                this.activity.onState = false;
            }
        }
    }
}
