/*
 * Handles a tap on the device list by looking up the tapped ManageDevice in the activity's devices
 * list and choosing an action from its device type. The checks run in order and the first match
 * wins. Simple switch plugs and one lamp type get a command menu. Several Honyar types go to
 * static helpers on A1SelectDeviceAvtivity. M1, smart light and curtain types open a dedicated
 * activity. Any type not listed falls through to openAcSelect.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Holds only a reference to the owning activity, so the device list and the dialog context are
 * always read from it at click time.
 */
final class A1SelectDeviceItemClick implements AdapterView.OnItemClickListener {
    /**
     * Read on each click for its devices list and as the Context for dialogs and intents.
     */
    final A1SelectDeviceAvtivity activity;

    A1SelectDeviceItemClick(final A1SelectDeviceAvtivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The position from the adapter indexes straight into the activity's list, so the adapter
        // must show that same list in the same order.
        final ManageDevice manageDevice = this.activity.devices.get(position);
        // Plain switch-type devices only offer open / close commands
        if (manageDevice.getDeviceType() == DeviceType.SP2 || manageDevice.getDeviceType() == DeviceType.SP_MINI || manageDevice.getDeviceType() == DeviceType.SP_MINI_V2 || manageDevice.getDeviceType() == DeviceType.SP_MINI_HYC || manageDevice.getDeviceType() == DeviceType.SP3S_EU || manageDevice.getDeviceType() == DeviceType.SP3S_US || manageDevice.getDeviceType() == DeviceType.SP_MINI_PLUS2 || manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_16A_2 || manageDevice.getDeviceType() == DeviceType.SP_MINI_PLUS || manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_10A || manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_16A || manageDevice.getDeviceType() == DeviceType.HONYAR_SWITCH1 || (manageDevice.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && manageDevice.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX)) {
            // Two entries, open and close, both built from the device name. The chosen index goes
            // to DeviceSwitchDialogS1 together with the position.
            final String[] array = {this.activity.getString(R.string.format_device_open, this.activity.devices.get(position).getDeviceName()), this.activity.getString(R.string.format_device_close, this.activity.devices.get(position).getDeviceName())};
            // The menu callback gets this listener and the position rather than the device, so it
            // looks the device up again from the activity's list.
            TitledMenuDialog.showTitledMenu(this.activity, this.activity.getString(R.string.select_order), array, "", new DeviceSwitchDialogS1(this, position));
        }
        else if (manageDevice.getDeviceType() == DeviceType.SP_MINI_CC) {
            // The light type takes its menu entries from a fixed string array rather than from the
            // device name, and hands the choice to DeviceSwitchDialogA1.
            final String[] stringArray = this.activity.getResources().getStringArray(R.array.spmini_light_control_array);
            TitledMenuDialog.showTitledMenu(this.activity, this.activity.getString(R.string.select_order), stringArray, "", new DeviceSwitchDialogA1(this, position));
        }
        else if (manageDevice.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
            // HONYAR_SWITCH2 is checked after the switch-plug branch, so it never reaches the
            // open/close menu.
            A1SelectDeviceAvtivity.showHonyarSwitch2Dialog(this.activity, manageDevice);
        }
        else if (manageDevice.getDeviceType() == DeviceType.M1) {
            // Each of the three activity branches passes the device and the current device's type.
            // RmtApplaction.currentDevice must be set before a tap here, or getDeviceType throws a
            // NullPointerException.
            final Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", manageDevice);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(this.activity, SelectM1Activity.class);
            this.activity.startActivity(intent);
        }
        else if (manageDevice.getDeviceType() == DeviceType.SMART_LIGHT) {
            final Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", manageDevice);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(this.activity, SelectSmartLightActivity.class);
            this.activity.startActivity(intent);
        }
        else if (manageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN || manageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2 || manageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW) {
            final Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", manageDevice);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(this.activity, SelectDooYaActivity.class);
            this.activity.startActivity(intent);
        }
        else if (manageDevice.getDeviceType() == DeviceType.HONYAR_MS3) {
            // HONYAR_MS3 goes to the helper named showHonyarMs1Dialog, not an MS3-named one.
            A1SelectDeviceAvtivity.showHonyarMs1Dialog(this.activity, manageDevice);
        }
        else if (manageDevice.getDeviceType() == DeviceType.HONYAR_MS4 || manageDevice.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
            A1SelectDeviceAvtivity.showHonyarMs4Dialog(this.activity, manageDevice);
        }
        else if (manageDevice.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || manageDevice.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B || manageDevice.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || manageDevice.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480) {
            // These four scene and main-panel types query device info first and open no dialog
            // here.
            A1SelectDeviceAvtivity.queryDeviceInfo(this.activity, manageDevice);
        }
        else if (manageDevice.getDeviceType() == DeviceType.LIGHTMATES_A) {
            A1SelectDeviceAvtivity.queryDeviceState(this.activity, manageDevice);
        }
        else {
            // Any type not matched above, including unknown ones, ends here.
            A1SelectDeviceAvtivity.openAcSelect(this.activity, manageDevice);
        }
    }
}
