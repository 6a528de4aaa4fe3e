package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class LanSaveClickListener extends DelayedClickListener {
    final PlcLanSetActivity activity;

    LanSaveClickListener(PlcLanSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // SaveLanTask starts only when checkInput accepts this activity's fields. Otherwise the tap
        // does nothing.
        if (PlcLanSetActivity.checkInput(activity)) {
            activity.new SaveLanTask().execute();
        }
    }
}
