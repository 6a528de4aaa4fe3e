/*
 * Stores the index picked in the mode menu as currentInfo's mode and redraws the controls. Mode n
 * is therefore entry n of modeLabels.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class SupAirModeItemListener implements TitledMenuDialog.TitledMenuClickListener {

    final SupAirModeClickHandler handler;

    SupAirModeItemListener(final SupAirModeClickHandler pHandler) {
        this.handler = pHandler;
    }

    @Override
    public void onClick(final int pItem) {
        this.handler.activity.currentInfo.setMode(pItem);
        this.handler.activity.refreshControls();
    }
}
