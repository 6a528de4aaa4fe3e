package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.AlertDialogs;

/**
 * On the UI thread, asks for the command name (prefilled with the button's name), then opens the
 * linkage screen that fits the sensor type with the device and that name, and closes the picker.
 */
final class DishButtonSelectRunnable implements Runnable, AlertDialogs.InputListener {

    final SelectRmDishActivity activity;
    final ButtonData buttonData;
    final Intent intent;

    DishButtonSelectRunnable(SelectRmDishActivity activity, ButtonData buttonData, Intent intent) {
        this.activity = activity;
        this.buttonData = buttonData;
        this.intent = intent;
    }

    @Override
    public final void run() {
        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, buttonData.getName(), this);
    }

    @Override
    public final void onClick(String name) {
        intent.putExtra("INTENT_DEVICE", activity.device);
        intent.putExtra("INTENT_NAME", name);
        if (activity.sensorType == DeviceType.CAMERA) {
            intent.setClass(activity, IPCSetIFTTTActivity.class);
        } else if (DeviceType.isSecureSerials(activity.sensorType)) {
            intent.setClass(activity, S1SelectCommandActivity.class);
        } else {
            intent.setClass(activity, A1AddIFTTTActivity.class);
        }
        activity.startActivity(intent);
        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }
}
