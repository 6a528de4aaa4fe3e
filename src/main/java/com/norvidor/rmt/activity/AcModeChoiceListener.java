/*
 * Receives the index picked in the AC mode menu, stores it as the save activity's mode and redraws
 * the display so the choice shows.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog.TitledMenuClickListener;

final class AcModeChoiceListener implements TitledMenuClickListener {

    final AcModeSelector parent;

    AcModeChoiceListener(AcModeSelector parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(int menuIndex) {
        parent.activity.mode = menuIndex;
        parent.activity.refreshDisplay();
    }

}
