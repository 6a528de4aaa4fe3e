/*
 * Stores the index picked in the wind menu as currentInfo's wind and redraws the controls. Wind n
 * is therefore entry n of windLabels.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class SuperAcWindItemListener implements TitledMenuDialog.TitledMenuClickListener {

    final SuperAcWindClickHandler handler;

    SuperAcWindItemListener(final SuperAcWindClickHandler pHandler) {
        this.handler = pHandler;
    }

    @Override
    public void onClick(final int pItem) {
        this.handler.activity.currentInfo.setWind(pItem);
        this.handler.activity.refreshControls();
    }
}
