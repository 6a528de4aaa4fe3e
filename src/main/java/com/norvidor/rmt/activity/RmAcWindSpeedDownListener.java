/*
 * Moves the wind speed one step down the activity's windSpeeds list and sends the code. Without
 * irda features, status 1 is sent and the speed is left alone. The view is refreshed in every
 * case.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class RmAcWindSpeedDownListener implements View.OnClickListener {
    
    private final RmAcActivity activity;
    
    RmAcWindSpeedDownListener(final RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // This uses the same irda flag 4 as the speed-up button.
        this.activity.irdaFlag = 4;
        if (this.activity.hasIrdaFeatures) {
            final int windSpeed = this.activity.cloudCode.getWindSpeed();
            final int windSpeedIndex = RmAcActivity.indexOfWindSpeed(this.activity, windSpeed);
            // The current speed's position in windSpeeds picks the next value. Example: at index 2
            // the speed becomes windSpeeds[1], and at index 0 nothing changes or is sent.
            if (windSpeedIndex > 0) {
                this.activity.cloudCode
                        .setWindSpeed(this.activity.windSpeeds[windSpeedIndex - 1]);
                this.activity.sendIrCode();
            }
        } else {
            this.activity.cloudCode.setStatus(1);
            this.activity.sendIrCode();
        }
        this.activity.refreshView();
    }
}
