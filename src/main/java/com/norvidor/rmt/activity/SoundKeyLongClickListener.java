/*
 * Opens a grid menu of actions for a long-pressed sound key. RM1 devices get editMenuItems handled
 * by SoundKeyMenuOneListener, and other device types get allMenuItems handled by
 * SoundKeyMenuTwoListener; both listeners receive the key number.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.GridMenuDialog;

final class SoundKeyLongClickListener implements View.OnLongClickListener {
    final RmSoundActivity activity;

    SoundKeyLongClickListener(RmSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // String.valueOf accepts a String or an Integer tag, so "7" and 7 both give 7; a missing
        // tag becomes "null" and fails to parse.
        int index = Integer.parseInt(String.valueOf(v.getTag()));
        if (activity.device.getDeviceType() == DeviceType.RM1) {
            GridMenuDialog.showGridMenu(
                    activity,
                    null,
                    activity.editMenuItems,
                    new SoundKeyMenuOneListener(this, index))
                    .show();
        } else {
            GridMenuDialog.showGridMenu(
                    activity,
                    null,
                    activity.allMenuItems,
                    new SoundKeyMenuTwoListener(this, index))
                    .show();
        }
        // Returning true consumes the long press, so the regular click does not follow.
        return true;
    }
}
