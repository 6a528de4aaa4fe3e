/*
 * Lets the user pick on/off, mode, fan speed, swing and temperature for an air conditioner and
 * turn that state into a stored control code, a scene action or a linkage command. loadData reads
 * the device type's three JSON files and its key-value control table, initialises the shared
 * BLSuperAppParse, builds label arrays and starts currentInfo at index 0 for every setting. Click
 * handlers receive this activity and change its package-private currentInfo. The static helpers
 * read acInfo, currentInfo and controlMap, so they rely on loadData having returned true.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.blsuperappparse.BLSuperAppParse;
import com.norvidor.blsuperappparse.data.SuperAcCurrentInfo;
import com.norvidor.blsuperappparse.data.SuperAcInfo;
import com.norvidor.blsuperappparse.data.SuperAcOffsetInfo;
import com.norvidor.blsuperappparse.data.SuperAcRealData;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.DataConverter;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.HonyarSlSceneContentWrapUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.AlertDialogs;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

/***
 * 空调控制界面
 * 
 */
public class SelectSuperAcActivity extends TitleActivity {

    private TextView     deviceNameView;
    private Button       switchButton;
    private Button       modeButton;
    private Button       temButton;
    private Button       windButton;
    private Button       windDirectionButton;

    private LinearLayout valueLayout;

    ManageDevice         device;

    /**
     * Capabilities from the dnaInfo file: getMode(), getWind(), getWindDirection() and getTem()
     * list the values the unit accepts.
     */
    SuperAcInfo          acInfo;

    /**
     * Holds indexes into acInfo's arrays for mode, wind, direction and temperature, plus the raw
     * switch value.
     */
    SuperAcCurrentInfo   currentInfo;

    private BLSuperAppParse parser;

    /**
     * The label arrays run parallel to acInfo's value arrays; a value with no matching case leaves
     * its label null.
     */
    String[]             windLabels;

    String[]             windDirectionLabels;

    String[]             modeLabels;

    /**
     * Keys are the state strings built in showSaveDialog; the table is read from the
     * dnaControlInfo file.
     */
    HashMap<String, String> controlMap;
    
    int sensorType;

    // 以当前状态作为场景动作打开场景编辑
    static void addSceneAction(SelectSuperAcActivity activity, String name) {
        // Every setting is sent as the device's actual value, looked up through currentInfo's
        // index, together with the switch value; there are no null checks, so all four arrays must
        // be present.
        Intent intent = new Intent();
        intent.putExtra("INTENT_DEVICE_ID", activity.device.getId());
        intent.putExtra("INTENT_ACTION",
                HonyarSlSceneContentWrapUnit.putSuperAirAction(activity.currentInfo.getAcSwitch(),
                activity.acInfo.getMode()[activity.currentInfo.getMode()],
                activity.acInfo.getWind()[activity.currentInfo.getWind()],
                activity.acInfo.getWindDirection()[activity.currentInfo.getWindDirection()],
                activity.acInfo.getTem()[activity.currentInfo.getTem()]));
        intent.putExtra("INTENT_NAME", name);
        intent.setClass(activity, AddSceneActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    // 将控制码转换后交给联动/安防/摄像头的命令设置界面
    static void addIftttCommand(SelectSuperAcActivity activity, String name, String code) {
        // Device types below 10000 use the parsed bytes directly; others pass through
        // DataConverter.toBytes. The INTENT_SENSOR value picks the next screen.
        byte[] codeData = activity.device.getDeviceType() < 10000 ? AppHelper.hexToBytes(code)
                : DataConverter.toBytes(AppHelper.hexToBytes(code));
        Intent intent = new Intent();
        intent.putExtra("INTENT_CODE_DATA", codeData);
        intent.putExtra("INTENT_DEVICE", activity.device);
        intent.putExtra("INTENT_NAME", name);
        if (activity.sensorType == DeviceType.A1) {
            intent.setClass(activity, A1AddIFTTTActivity.class);
        } else if (DeviceType.isSecureSerials(activity.sensorType)) {
            intent.setClass(activity, S1SelectCommandActivity.class);
        } else if (activity.sensorType == DeviceType.CAMERA) {
            intent.setClass(activity, IPCSetIFTTTActivity.class);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }

    // 根据当前状态拼出控制表的键，找到控制码后弹出命名对话框
    static void showSaveDialog(SelectSuperAcActivity activity) {
        // The key concatenates, without separators, the switch value and the actual mode, wind,
        // direction and temperature values. Example: switch 1, mode {0,1,2} at index 1, wind
        // {0,1,2} at index 0, direction {0,1} at index 1 and temperature {16,17,18} at index 0
        // give "110116". A missing entry returns null, and no dialog opens.
        String code = activity.controlMap.get(new StringBuffer().append(activity.currentInfo.getAcSwitch())
                .append(activity.acInfo.getMode()[activity.currentInfo.getMode()])
                .append(activity.acInfo.getWind()[activity.currentInfo.getWind()])
                .append(activity.acInfo.getWindDirection()[activity.currentInfo.getWindDirection()])
                .append(activity.acInfo.getTem()[activity.currentInfo.getTem()]).toString());
        if (code != null) {
            // The name field is prefilled with the open or close format for the device name, and
            // DeviceSelectListener2 receives the code.
            AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint,
                    activity.currentInfo.getAcSwitch() == 1
                    ? activity.getString(R.string.format_device_open, activity.device.getDeviceName())
                    : activity.getString(R.string.format_device_close, activity.device.getDeviceName()),
                    new DeviceSelectListener2(activity, code));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.select_super_ac_layout);
        this.setBackVisible();
        // -1 when INTENT_SENSOR is absent; addIftttCommand compares it with the sensor types.
        this.sensorType = this.getIntent().getIntExtra("INTENT_SENSOR", -1);
        // INTENT_DEVICE is required: its type names the data folder and its name fills the header.
        this.device = (ManageDevice) this.getIntent().getSerializableExtra("INTENT_DEVICE");
        parser = BLSuperAppParse.getInstance();
        this.deviceNameView = (TextView) this.findViewById(R.id.device_name);
        this.switchButton = (Button) this.findViewById(R.id.btn_ac_switch);
        this.temButton = (Button) this.findViewById(R.id.btn_select_tem);
        this.modeButton = (Button) this.findViewById(R.id.btn_select_mode);
        this.windButton = (Button) this.findViewById(R.id.btn_select_wind);
        this.windDirectionButton = (Button) this.findViewById(R.id.btn_select_winddirection);
        this.valueLayout = (LinearLayout) this.findViewById(R.id.value_layout);
        this.switchButton.setOnClickListener(new SuperAcSwitchToggleHandler(this));
        this.modeButton.setOnClickListener(new SuperAcModeClickHandler(this));
        this.windButton.setOnClickListener(new SuperAcWindClickHandler(this));
        this.windDirectionButton.setOnClickListener(new SuperAcWindDirClickHandler(this));
        this.temButton.setOnClickListener(new TemperatureSelectClick(this));
        this.setRightButtonOnClick(R.string.save, new SelectSuperAcClick(this));
        // Set before loading, so the header shows even when the data is missing.
        this.deviceNameView.setText(this.device.getDeviceName() + getString(R.string.on_or_off));
        // refreshControls runs only on success, because currentInfo and the label arrays exist
        // only then.
        if (!this.loadData()) {
            AlertDialogs.showMessageRes(this, R.string.err_super_app_data_miss, new SuperAcFinishListener(this));
        } else {
            this.refreshControls();
        }
    }

    /**
     * Returns true only when all three JSON files were read and the control table loaded. A
     * missing file returns false before anything is parsed. A missing table returns false after
     * the parser, acInfo and the labels are set but before currentInfo is created.
     */
    private boolean loadData() {
        boolean loadOk = false;
        String DnaInfoString;
        String DnaRealDataString;
        String DnaPositionString;
        Gson gson = new Gson();
        // 从文件
        DnaInfoString = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator + "dnaInfo");
        DnaRealDataString = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator
                + "dnaRealInfo");
        DnaPositionString = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator
                + "dnaPositionInfo");
        if (null != DnaInfoString && null != DnaRealDataString && null != DnaPositionString) {
            SuperAcOffsetInfo positionInfo = gson.fromJson(DnaPositionString, SuperAcOffsetInfo.class);
            SuperAcRealData realData = gson.fromJson(DnaRealDataString, SuperAcRealData.class);
            // The parser singleton gets this device's offset and real-data descriptions before
            // acInfo is parsed.
            parser.initParseAcInfo(positionInfo, realData);
            acInfo = gson.fromJson(DnaInfoString, SuperAcInfo.class);
            // Mode values 0–6 get labels and any other value stays null; the mode list is read
            // without a null check, so it must be present.
            modeLabels = new String[acInfo.getMode().length];
            for (int i = 0; i < acInfo.getMode().length; i++) {
                switch (acInfo.getMode()[i]) {
                case 0: {
                    modeLabels[i] = this.getString(R.string.ac_mode_auto);
                    break;
                }
                case 1: {
                    modeLabels[i] = this.getString(R.string.ac_mode_cool);
                    break;
                }
                case 2: {
                    modeLabels[i] = this.getString(R.string.ac_mode_hot);
                    break;
                }
                case 3: {
                    modeLabels[i] = this.getString(R.string.ac_mode_arefaction);
                    break;
                }
                case 4: {
                    modeLabels[i] = this.getString(R.string.ac_mode_ventilate);
                    break;
                }
                case 5: {
                    modeLabels[i] = this.getString(R.string.ac_mode_inductor);
                    break;
                }
                case 6: {
                    modeLabels[i] = this.getString(R.string.close);
                    break;
                }

                default:
                    break;
                }
            }

            // Wind values 0–7 get labels, with 7 reusing the ac_mode_auto text.
            windLabels = new String[acInfo.getWind().length];
            for (int i = 0; i < acInfo.getWind().length; i++) {
                switch (acInfo.getWind()[i]) {
                case 0: {
                    windLabels[i] = this.getString(R.string.wind_low);
                    break;
                }
                case 1: {
                    windLabels[i] = this.getString(R.string.wind_mid);
                    break;
                }
                case 2: {
                    windLabels[i] = this.getString(R.string.wind_high);
                    break;
                }
                case 3: {
                    windLabels[i] = this.getString(R.string.wind_super_hight);
                    break;
                }
                case 4: {
                    windLabels[i] = this.getString(R.string.wind_sleep);
                    break;
                }
                case 5: {
                    windLabels[i] = this.getString(R.string.wind_fast_sleep);
                    break;
                }
                case 6: {
                    windLabels[i] = this.getString(R.string.wind_fast_asleep);
                    break;
                }
                case 7: {
                    windLabels[i] = this.getString(R.string.ac_mode_auto);
                    break;
                }

                default:
                    break;
                }
            }

            // Only directions 0 and 1 get labels.
            windDirectionLabels = new String[acInfo.getWindDirection().length];
            for (int i = 0; i < acInfo.getWindDirection().length; i++) {
                switch (acInfo.getWindDirection()[i]) {
                case 0: {
                    windDirectionLabels[i] = this.getString(R.string.auto);
                    break;
                }
                case 1: {
                    windDirectionLabels[i] = this.getString(R.string.swing);
                    break;
                }

                default:
                    break;
                }
            }

            controlMap = FileUtils.readKeyValueMap(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator + "dnaControlInfo");
            if (null != controlMap) {
                loadOk = true;
            }else{
                return false;
            }

            // Every setting starts at index 0 with the switch on, so the first display shows the
            // first value of each list.
            this.currentInfo = new SuperAcCurrentInfo();
            this.currentInfo.setAcSwitch(1);
            this.currentInfo.setMode(0);
            this.currentInfo.setTem(0);
            this.currentInfo.setWind(0);
            this.currentInfo.setWindDirection(0);

        }
        return loadOk;
    }

    final void refreshControls() {
        // Value rows are hidden while the switch is not 1, but the labels below are updated either
        // way.
        if (currentInfo.getAcSwitch() == 1) {
            this.switchButton.setBackgroundResource(R.drawable.switch_on);
            this.valueLayout.setVisibility(View.VISIBLE);
        } else {
            this.switchButton.setBackgroundResource(R.drawable.switch_off);
            this.valueLayout.setVisibility(View.GONE);
        }
        // Temperature is shown from the actual value formatted with format_tem_unit, while the
        // others read labels by index, so each index must stay inside its array.
        this.temButton.setText(getString(R.string.format_tem_unit, acInfo.getTem()[currentInfo.getTem()]));
        this.modeButton.setText(modeLabels[currentInfo.getMode()]);
        this.windDirectionButton.setText(windDirectionLabels[currentInfo.getWindDirection()]);
        this.windButton.setText(windLabels[currentInfo.getWind()]);
    }

}
