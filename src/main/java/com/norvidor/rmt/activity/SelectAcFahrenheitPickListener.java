/*
 * Keeps the Fahrenheit value picked on the wheel and also stores its Celsius equivalent in the
 * cloud code before redrawing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class SelectAcFahrenheitPickListener implements WheelDialogs.OnValueConfirmedListener {

    final SelectAcTemperatureClickListener temperatureClickListener;

    SelectAcFahrenheitPickListener(SelectAcTemperatureClickListener temperatureClickListener) {
        this.temperatureClickListener = temperatureClickListener;
    }

    @Override
    public final void onClick(int value) {
        // The raw Fahrenheit value stays in activity.temperature, which the wheel reopens on. For
        // example, 77 is stored as round(45 / 1.8) = 25 in the cloud code.
        temperatureClickListener.activity.temperature = value;
        // store the Celsius equivalent of the picked Fahrenheit value
        temperatureClickListener.activity.cloudCode.setTem(Math.round((temperatureClickListener.activity.temperature - 32) / 1.8f));
        temperatureClickListener.activity.updateView();
    }

}
