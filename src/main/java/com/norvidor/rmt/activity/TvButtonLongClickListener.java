package com.norvidor.rmt.activity;

import android.view.View;

final class TvButtonLongClickListener implements View.OnLongClickListener {
    final RmTvActivity activity;

    TvButtonLongClickListener(RmTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        final int index = Integer.parseInt(String.valueOf(view.getTag()));
        // Device type 10000 sends the code straight away, and other types open the timer menu.
        // Returning true consumes the press.
        if (activity.manageDevice.getDeviceType() == 10000) {
            activity.sendCode(index);
        } else {
            RmTvActivity.showTimerMenu(activity, index);
        }
        return true;
    }
}
