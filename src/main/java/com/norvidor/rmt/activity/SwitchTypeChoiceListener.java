/*
 * Applies the switch state picked from a menu to the delay editor. Index 1 means switch on: the
 * label is set to on, onEnable becomes true and offEnable false. Index 0 means switch off and sets
 * the reverse.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

final class SwitchTypeChoiceListener implements TitledMenuDialog.TitledMenuClickListener {
    final SpMiniV2DelayTimeEditActivity activity;
    final String[] options;
    
    SwitchTypeChoiceListener(SpMiniV2DelayTimeEditActivity activity, String[] options) {
        super();
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onClick(int which) {
        // An index at or beyond the options length is ignored, and an index in range other than 0
        // or 1 also changes nothing.
        if (which < options.length) {
            if (which == 1) {
                activity.stateView.setText(R.string.switch_on);
                activity.onEnable = true;
                activity.offEnable = false;
            } else if (which == 0) {
                activity.stateView.setText(R.string.switch_off);
                activity.offEnable = true;
                activity.onEnable = false;
            }
            
        }

    }
}
