/*
 * Applies the choice from a titled menu to the time-task edit screen. Index 1 shows "switch on"
 * and index 0 shows "switch off", and the onSelected and offSelected flags are set so that exactly
 * one of them is true.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class TimeTaskModeListener implements com.norvidor.rmt.view.TitledMenuDialog.TitledMenuClickListener {
    final SpMiniTimeTaskEditActivity activity;
    final String[] menuItems;
    
    TimeTaskModeListener(SpMiniTimeTaskEditActivity spminitasktimeeditactivity, String[] items) {
        activity = spminitasktimeeditactivity;
        menuItems = items;
    }
    
    @Override
    public final void onClick(int index) {
        // An index at or past the number of menu items changes nothing. So does any index other
        // than 0 or 1.
        if (index < menuItems.length) {
            if (index != 1) {
                if (index == 0) {
                    activity.stateText.setText(R.string.switch_off);
                    activity.offSelected = true;
                    activity.onSelected = false;
                }
            } else {
                activity.stateText.setText(R.string.switch_on);
                activity.onSelected = true;
                activity.offSelected = false;
            }
        }
    }
}
