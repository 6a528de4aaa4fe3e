package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class Tc1Guide2NextClickListener extends DelayedClickListener {
    final Tc1Guide2Activity activity;

    Tc1Guide2NextClickListener(Tc1Guide2Activity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        // Moving on to the next step is left entirely to the activity's goNext.
        activity.goNext();
    }
}
