/*
 * Handles the Honyar smart-lamp command screen: back, three toggles and save. Each toggle updates
 * a flag on the activity that save reads later. Save builds a readable command name and fills the
 * activity's honyarConfig according to the device type. It then encodes that config with
 * dataParser.honyarSlControl and routes the intent by sensorType. The activity finishes once the
 * next screen has started.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.HonyarSlSceneContentWrapUnit;
import com.norvidor.rmt.view.DelayedClickListener;

final class SelectHonyarSlNewClickListener extends DelayedClickListener {

    final SelectHonyarSlNewActivity activity;

    SelectHonyarSlNewClickListener(SelectHonyarSlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.back();
                activity.overridePendingTransition(0, R.anim.roll_down);
                break;
            // Each toggle flips its flag, swaps the drawable and passes only the new value to
            // showControls. All three switches share that call, so it is not told which
            // switch changed.
            case R.id.btn_color_switch:
                if (activity.colorEnabled) {
                    activity.colorEnabled = false;
                    activity.colorSwitch.setBackgroundResource(R.drawable.switch_off);
                    activity.showControls(false);
                } else {
                    activity.colorEnabled = true;
                    activity.colorSwitch.setBackgroundResource(R.drawable.switch_on);
                    activity.showControls(true);
                }
                break;
            case R.id.btn_head_switch:
                if (activity.temEnabled) {
                    activity.temEnabled = false;
                    activity.headSwitch.setBackgroundResource(R.drawable.switch_off);
                    activity.showControls(false);
                } else {
                    activity.temEnabled = true;
                    activity.headSwitch.setBackgroundResource(R.drawable.switch_on);
                    activity.showControls(true);
                }
                break;
            case R.id.btn_tiny_switch:
                if (activity.lightEnabled) {
                    activity.lightEnabled = false;
                    activity.tinySwitch.setBackgroundResource(R.drawable.switch_off);
                    activity.showControls(false);
                } else {
                    activity.lightEnabled = true;
                    activity.tinySwitch.setBackgroundResource(R.drawable.switch_on);
                    activity.showControls(true);
                }
                break;
            case R.id.btn_save:
                StringBuilder name = new StringBuilder();
                // The device's own name is trimmed, so a name made only of spaces counts as empty
                // and is replaced by a type-specific default below.
                String subDeviceName = activity.device.getDeviceName().trim();
                if (activity.device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800
                        || activity.device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480) {
                    //头灯个性化额外操作
                    if (TextUtils.isEmpty(subDeviceName)) {
                        subDeviceName = activity.getString(R.string.sl_head_lamp_default);
                    }
                    // For the two main-lamp types the name joins three parts with no separator, in
                    // tiny, head, colour order. Each part is the open or close format around its
                    // toggle label. For example, tiny on, head off and colour on gives
                    // open(tiny)+close(head)+open(colour) and sets tinyLampState 1, powerState 0
                    // and colorLampState 1.
                    name.append(activity.lightEnabled ? activity.getString(R.string.format_switch_open, activity.getString(R.string.sl_tiny_toggle)) : activity.getString(R.string.format_switch_close, activity.getString(R.string.sl_tiny_toggle)));
                    activity.honyarConfig.tinyLampState = activity.lightEnabled ? 1 : 0;
                    name.append(activity.temEnabled ? activity.getString(R.string.format_switch_open, activity.getString(R.string.sl_head_toggle)) : activity.getString(R.string.format_switch_close, activity.getString(R.string.sl_head_toggle)));
                    activity.honyarConfig.powerState = activity.temEnabled ? 1 : 0;

                    name.append(activity.colorEnabled ? activity.getString(R.string.format_switch_open, activity.getString(R.string.sl_color_toggle)) : activity.getString(R.string.format_switch_close, activity.getString(R.string.sl_color_toggle)));
                    activity.honyarConfig.colorLampState = activity.colorEnabled ? 1 : 0;

                } else if (activity.device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A) {
                    if (TextUtils.isEmpty(subDeviceName)) {
                        subDeviceName = activity.getString(R.string.sl_scene_lamp_A);
                    }
                    // Scene lamps A and B use only the head toggle. The name is one open or close
                    // phrase around the device name or its default, and only powerState is
                    // written, so the other honyarConfig fields keep whatever they held before.
                    name.append(activity.temEnabled ? activity.getString(R.string.format_switch_open, subDeviceName) : activity.getString(R.string.format_switch_close, subDeviceName));
                    activity.honyarConfig.powerState = activity.temEnabled ? 1 : 0;
                } else if (activity.device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B) {
                    if (TextUtils.isEmpty(subDeviceName)) {
                        subDeviceName = activity.getString(R.string.sl_scene_lamp_B);
                    }
                    name.append(activity.temEnabled ? activity.getString(R.string.format_switch_open, subDeviceName) : activity.getString(R.string.format_switch_close, subDeviceName));
                    activity.honyarConfig.powerState = activity.temEnabled ? 1 : 0;
                }


                Intent intent = new Intent();
                // The config is encoded only here, after the branches above have written it, so
                // moving this line earlier would encode the previous state. A device type that
                // matches none of the three branches leaves the name empty and the config
                // unchanged.
                intent.putExtra("INTENT_CODE_DATA", activity.dataParser.honyarSlControl(activity.honyarConfig));
                intent.putExtra("INTENT_DEVICE", activity.device);
                intent.putExtra("INTENT_NAME", name.toString());
                if (activity.sensorType == DeviceType.CAMERA) {
                    intent.setClass(activity, IPCSetIFTTTActivity.class);
                } else if (DeviceType.isSecureSerials(activity.sensorType)) {
                    intent.setClass(activity, S1SelectCommandActivity.class);
                } else if (activity.sensorType == DeviceType.A1) {
                    intent.setClass(activity, A1AddIFTTTActivity.class);
                } else if (activity.sensorType == -1) {
                    // For sensorType -1 the intent also carries the config wrapped by
                    // HonyarSlSceneContentWrapUnit.put, plus the device's id.
                    intent.putExtra("INTENT_ACTION", HonyarSlSceneContentWrapUnit.put(activity.honyarConfig));
                    intent.putExtra("INTENT_DEVICE_ID", activity.device.getId());
                    intent.setClass(activity, AddSceneActivity.class);
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.roll, R.anim.roll_down);
                activity.finish();
                break;
        }
    }
}
