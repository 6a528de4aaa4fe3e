/*
 * Moves the wind speed one step up the activity's windSpeeds list and sends the code. Without irda
 * features, status 1 is sent and the speed is left alone. The view is refreshed in every case.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class RmAcWindSpeedUpListener implements View.OnClickListener {
    
    private final RmAcActivity activity;
    
    RmAcWindSpeedUpListener(final RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Both wind buttons share irda flag 4.
        this.activity.irdaFlag = 4;
        if (this.activity.hasIrdaFeatures) {
            final int windSpeed = this.activity.cloudCode.getWindSpeed();
            final int windSpeedIndex = RmAcActivity.indexOfWindSpeed(this.activity, windSpeed);
            // The upper bound comes from the product's windspeed_count, not from the array length.
            // Example: with a count of 3, index 1 moves to windSpeeds[2], while at index 2 the
            // next index, 3, fails the test and nothing is sent.
            if ((windSpeedIndex + 1) < this.activity.irdaProduct.windspeed_count) {
                this.activity.cloudCode
                        .setWindSpeed(this.activity.windSpeeds[windSpeedIndex + 1]);
                this.activity.sendIrCode();
            }
        } else {
            this.activity.cloudCode.setStatus(1);
            this.activity.sendIrCode();
        }
        this.activity.refreshView();
    }
}
