/*
 * On a long press, the view's tag is read as the target index; RM1 devices start learning it at
 * once, other types get the timer-and-study menu.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.data.DeviceType;

final class AcTagLongClickListener implements View.OnLongClickListener {
    final RmCustomAcActivity activity;

    AcTagLongClickListener(RmCustomAcActivity parent) {
        activity = parent;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The tag's string form must parse as an int, or NumberFormatException is thrown.
        int index = Integer.parseInt(String.valueOf(view.getTag()));
        if (activity.device.getDeviceType() == DeviceType.RM1) {
            activity.startStudy(index, null);
        } else {
            RmCustomAcActivity.showTimerStudyMenu(activity, index);
        }
        return true;
    }
}
