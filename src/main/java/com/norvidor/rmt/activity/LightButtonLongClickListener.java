/*
 * On a long press, shows the options menu for the light button whose index is stored in the view's
 * tag.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class LightButtonLongClickListener implements View.OnLongClickListener {
    final RmLightJpActivity activity;

    LightButtonLongClickListener(RmLightJpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        int index = Integer.parseInt(String.valueOf(v.getTag()));
        RmLightJpActivity.showButtonMenu(activity, index);
        // Returning true consumes the long press, so the view does not also deliver a normal click
        // for it.
        return true;
    }
}
