package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Hands the whole save over to DayLightSavingTimeActivity.saveDstInfo. This listener keeps no state.
 */
final class DstApplyClickListener extends DelayedClickListener {

    final DayLightSavingTimeActivity activity;

    DstApplyClickListener(final DayLightSavingTimeActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.saveDstInfo();
    }
}
