package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class RateChoiceListener implements WheelDialogs.OnValueConfirmedListener {
    final RateChoiceClickListener owner;

    RateChoiceListener(RateChoiceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int position) {
        // The confirmed wheel position, an index into wifiRates, goes unchanged to
        // PowerSetTask.
        this.owner.activity.new PowerSetTask().execute(new Integer[]{Integer.valueOf(position)});
    }
}
