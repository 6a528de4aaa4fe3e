/*
 * Stores the index picked in the wind direction menu as currentInfo's wind direction and redraws
 * the controls. Direction n is entry n of windDirectionLabels.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class SuperAcWindDirItemListener implements TitledMenuDialog.TitledMenuClickListener {

    final SuperAcWindDirClickHandler handler;

    SuperAcWindDirItemListener(final SuperAcWindDirClickHandler pHandler) {
        this.handler = pHandler;
    }

    @Override
    public void onClick(final int pItem) {
        this.handler.activity.currentInfo.setWindDirection(pItem);
        this.handler.activity.refreshControls();
    }
}
