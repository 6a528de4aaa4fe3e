/*
 * Applies the item picked in the brightness menu: the index selects a value from
 * SmartLightConstant.BRIGHTS, which is stored on the activity's lightInfo before the view is
 * redrawn.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.view.TitledMenuDialog;

final class LightBrightnessItemListener implements TitledMenuDialog.TitledMenuClickListener {

    final LightBrightnessClickHandler handler;

    LightBrightnessItemListener(final LightBrightnessClickHandler pHandler) {
        this.handler = pHandler;
    }

    @Override
    public void onClick(final int pItem) {
        // pItem is used directly as an array index, so it must lie between 0 and BRIGHTS.length -
        // 1.
        this.handler.activity.lightInfo
                .setLuminance1(SmartLightConstant.BRIGHTS[pItem]);
        this.handler.activity.refreshView();
    }
}
