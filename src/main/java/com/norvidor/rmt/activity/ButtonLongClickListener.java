/*
 * Opens a grid menu for the long-pressed custom button: RM1 devices get the default menu with
 * ButtonLongClickMenuListener, every other device type the custom menu with the advanced listener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.GridMenuDialog;

final class ButtonLongClickListener implements View.OnLongClickListener {
    final RmCustom2Activity activity;

    ButtonLongClickListener(RmCustom2Activity parent) {
        activity = parent;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The tag must hold the ButtonData set on the view, or the cast throws ClassCastException.
        ButtonData button = (ButtonData) view.getTag();
        if (activity.device.getDeviceType() == DeviceType.RM1) {
            GridMenuDialog.showGridMenu(activity, null, activity.defaultMenu, new ButtonLongClickMenuListener(this,
                    button));
        } else {
            GridMenuDialog.showGridMenu(activity, null, activity.customMenu, new ButtonLongClickAdvancedMenuListener(
                    this, button));
        }
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts.
        return true;
    }
}
