/*
 * Switches the task tab activity to its delay tab, marking the delay button's top icon as selected
 * and the timer button's as not.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class DelayTabClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.timerButton.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.honyar_timer_no, 0, 0);
        activity.periodButton.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.honyar_delay_yes, 0, 0);
        // Index 1 is the delay tab; the timer tab listener passes 0.
        activity.switchTab(1);
    }

    DelayTabClickListener(HonyarMs4TimeTaskTabActivity activity) {
        this.activity = activity;
    }

    final HonyarMs4TimeTaskTabActivity activity;
}
