package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.data.DeviceType;

final class TvButtonLongClickListener implements View.OnLongClickListener {
    final RmTvActivity activity;

    TvButtonLongClickListener(RmTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        final int index = Integer.parseInt(String.valueOf(view.getTag()));
        // Device type RM1 sends the code straight away, and other types open the timer menu.
        // Returning true consumes the press.
        if (activity.manageDevice.getDeviceType() == DeviceType.RM1) {
            activity.sendCode(index);
        } else {
            RmTvActivity.showTimerMenu(activity, index);
        }
        return true;
    }
}
