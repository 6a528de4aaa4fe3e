/*
 * Stores the temperature picked on the Celsius wheel directly in the cloud code and redraws the
 * screen. No conversion is done because this wheel is only used in Celsius mode.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class SelectAcCelsiusPickListener implements WheelDialogs.OnValueConfirmedListener {

    final SelectAcTemperatureClickListener temperatureClickListener;

    SelectAcCelsiusPickListener(SelectAcTemperatureClickListener temperatureClickListener) {
        this.temperatureClickListener = temperatureClickListener;
    }

    @Override
    public final void onClick(int value) {
        temperatureClickListener.activity.cloudCode.setTem(value);
        temperatureClickListener.activity.updateView();
    }

}
