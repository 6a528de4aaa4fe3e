package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Chooses what to show for a tapped device, dispatching only on its device type.
 */
final class A1SelectDeviceItemClick implements AdapterView.OnItemClickListener {
    final A1SelectDeviceAvtivity activity;

    A1SelectDeviceItemClick(final A1SelectDeviceAvtivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final ManageDevice manageDevice = this.activity.devices.get(position);
        // Plain switch-type devices only offer open / close commands
        if (manageDevice.getDeviceType() == 10001 || manageDevice.getDeviceType() == 10016 || manageDevice.getDeviceType() == 10024 || manageDevice.getDeviceType() == 30030 || manageDevice.getDeviceType() == 38010 || manageDevice.getDeviceType() == 38009 || manageDevice.getDeviceType() == 38012 || manageDevice.getDeviceType() == 31001 || manageDevice.getDeviceType() == 31002 || manageDevice.getDeviceType() == 10038 || manageDevice.getDeviceType() == 10009 || manageDevice.getDeviceType() == 10010 || manageDevice.getDeviceType() == 10011 || (manageDevice.getDeviceType() > 30000 && manageDevice.getDeviceType() < 31000)) {
            // Two entries, open and close, both built from the device name. The chosen index goes
            // to DeviceSwitchDialogS1 together with the position.
            final String[] array = {this.activity.getString(R.string.format_device_open, this.activity.devices.get(position).getDeviceName()), this.activity.getString(R.string.format_device_close, this.activity.devices.get(position).getDeviceName())};
            TitledMenuDialog.showTitledMenu(this.activity, this.activity.getString(R.string.select_order), array, "", new DeviceSwitchDialogS1(this, position));
        }
        else if (manageDevice.getDeviceType() == 10035) {
            final String[] stringArray = this.activity.getResources().getStringArray(R.array.spmini_light_control_array);
            TitledMenuDialog.showTitledMenu(this.activity, this.activity.getString(R.string.select_order), stringArray, "", new DeviceSwitchDialogA1(this, position));
        }
        else if (manageDevice.getDeviceType() == 10012) {
            A1SelectDeviceAvtivity.showHonyarSwitch2Dialog(this.activity, manageDevice);
        }
        else if (manageDevice.getDeviceType() == 10015) {
            // This and the next two branches all pass the device and the current device's type.
            // RmtApplaction.currentDevice must be non-null.
            final Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", manageDevice);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(this.activity, SelectM1Activity.class);
            this.activity.startActivity(intent);
        }
        else if (manageDevice.getDeviceType() == 15) {
            final Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", manageDevice);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(this.activity, SelectSmartLightActivity.class);
            this.activity.startActivity(intent);
        }
        else if (manageDevice.getDeviceType() == 45 || manageDevice.getDeviceType() == 20045 || manageDevice.getDeviceType() == 20290) {
            final Intent intent = new Intent();
            intent.putExtra("INTENT_DEVICE", manageDevice);
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.setClass(this.activity, SelectDooYaActivity.class);
            this.activity.startActivity(intent);
        }
        else if (manageDevice.getDeviceType() == 10019) {
            A1SelectDeviceAvtivity.showHonyarMs1Dialog(this.activity, manageDevice);
        }
        else if (manageDevice.getDeviceType() == 20149 || manageDevice.getDeviceType() == 20186) {
            A1SelectDeviceAvtivity.showHonyarMs4Dialog(this.activity, manageDevice);
        }
        else if (manageDevice.getDeviceType() == 10020 || manageDevice.getDeviceType() == 10021 || manageDevice.getDeviceType() == 10022 || manageDevice.getDeviceType() == 10023) {
            A1SelectDeviceAvtivity.queryDeviceInfo(this.activity, manageDevice);
        }
        else if (manageDevice.getDeviceType() == 20073) {
            A1SelectDeviceAvtivity.queryDeviceState(this.activity, manageDevice);
        }
        else {
            // Any type not listed above falls through to the default setup.
            A1SelectDeviceAvtivity.openAcSelect(this.activity, manageDevice);
        }
    }
}
