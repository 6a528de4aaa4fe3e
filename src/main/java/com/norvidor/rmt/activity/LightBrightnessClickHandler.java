/*
 * Handles a tap on the brightness control by building one label per entry of
 * SmartLightConstant.BRIGHTS and showing them in a titled menu. A new LightBrightnessItemListener
 * receives the chosen item.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class LightBrightnessClickHandler extends DelayedClickListener {

    final SelectSmartLightActivity activity;

    LightBrightnessClickHandler(final SelectSmartLightActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // The labels array has exactly BRIGHTS.length slots and is filled in order, so label i
        // always belongs to BRIGHTS[i]. The menu index then maps straight back to a brightness
        // value.
        final String[] labels = new String[SmartLightConstant.BRIGHTS.length];
        for (int i = 0; i < SmartLightConstant.BRIGHTS.length; i++) {
            labels[i] = activity.getString(R.string.format_tem_percent_int,
                    SmartLightConstant.BRIGHTS[i]);
        }

        TitledMenuDialog.showMenu(this.activity, this.activity
                .getString(R.string.select_light_bright),
                labels,
                new LightBrightnessItemListener(this));
    }
}
