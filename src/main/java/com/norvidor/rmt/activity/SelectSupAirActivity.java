/*
 * Lets the user compose an on/off, mode, wind and optional-feature state for an air device and
 * turn it into a stored control code, a scene action or a linkage command. onCreate reads three
 * JSON files and a key-value control table from a folder named after the device type. It then
 * initialises the shared BLSuperAppParse, builds label arrays and shows only the feature rows
 * whose flag in airInfo.getMore() is 1. Click handlers receive this activity and use its
 * package-private airInfo, currentInfo and controlMap, as do the static helpers below, so all of
 * them depend on loading having succeeded.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.blsuperappparse.BLSuperAppParse;
import com.norvidor.blsuperappparse.data.SuperAirCurrentInfo;
import com.norvidor.blsuperappparse.data.SuperAirInfo;
import com.norvidor.blsuperappparse.data.SuperAirOffsetInfo;
import com.norvidor.blsuperappparse.data.SuperAirRealData;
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

public class SelectSupAirActivity extends TitleActivity {

    private TextView                             deviceNameView;
    private Button                               switchButton;
    private Button                               modeButton;
    private Button                               windButton;
    private Button                               panButton;
    private Button                               anionButton;
    private Button                               humidityButton;
    private Button                               uvButton;
    private Button                               chidLockButton;
    private Button                               sleepButton;

    private LinearLayout                         modeLayout;
    private LinearLayout                         valueLayout;
    private RelativeLayout                       panLayout;
    private RelativeLayout                       anionLayout;
    private RelativeLayout                       humidityLayout;
    private RelativeLayout                       uvLayout;
    private RelativeLayout                       chidLockLayout;
    private RelativeLayout                       sleepLayout;

    ManageDevice                                 device;

    /**
     * Display text for each entry of airInfo.getWind(), in the same order; refreshControls indexes
     * it with currentInfo.getWind().
     */
    String[]                                     windLabels;

    /**
     * Display text for each entry of airInfo.getMode(); stays null when the device lists no modes.
     */
    String[]                                     modeLabels;

    /**
     * Control table read from the dnaControlInfo file; keys are the state strings built in
     * showSaveDialog, values are the codes handed to the naming dialog's listener.
     */
    HashMap<String, String>                      controlMap;

    private BLSuperAppParse                      parser;

    /**
     * Device capabilities parsed from the dnaInfo file: getMode() and getWind() list the values
     * the device accepts, and getMore() holds one flag per optional feature in the order pan,
     * anion, humidity, UV, child lock, sleep.
     */
    SuperAirInfo                                 airInfo;

    /**
     * Current selection: the switch and the six toggles hold raw values, while mode and wind hold
     * indexes into airInfo's mode and wind arrays.
     */
    SuperAirCurrentInfo                          currentInfo;

    /**
     * INTENT_SENSOR extra, -1 when absent; addIftttCommand uses it to choose the next screen.
     */
    int                                          sensorType;

    // 以当前状态作为场景动作打开场景编辑
    static void addSceneAction(SelectSupAirActivity activity, String name) {
        // The mode and wind indexes are turned into the device's actual values, and mode becomes 0
        // when the device has no mode list. Each optional feature contributes its toggle only when
        // its getMore() flag is 1, otherwise 0. The encoded action, the device id and the given
        // name go to AddSceneActivity, and this screen closes.
        Intent intent = new Intent();
        intent.putExtra("INTENT_DEVICE_ID", activity.device.getId());
        intent.putExtra("INTENT_ACTION",
                HonyarSlSceneContentWrapUnit.putSuperEairAction(activity.currentInfo.getAirSwitch(),
                activity.airInfo.getMode() != null ? activity.airInfo.getMode()[activity.currentInfo.getMode()] : 0,
                activity.airInfo.getWind()[activity.currentInfo.getWind()],
                activity.airInfo.getMore()[0] == 1 ? activity.currentInfo.getPan() : 0,
                activity.airInfo.getMore()[1] == 1 ? activity.currentInfo.getAnoion() : 0,
                activity.airInfo.getMore()[2] == 1 ? activity.currentInfo.getHumodify() : 0,
                activity.airInfo.getMore()[3] == 1 ? activity.currentInfo.getUv() : 0,
                activity.airInfo.getMore()[4] == 1 ? activity.currentInfo.getChidLock() : 0,
                activity.airInfo.getMore()[5] == 1 ? activity.currentInfo.getSleep() : 0));
        intent.putExtra("INTENT_NAME", name);
        intent.setClass(activity, AddSceneActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    // 将控制码转换后交给联动/安防/摄像头的命令设置界面
    static void addIftttCommand(SelectSupAirActivity activity, String name, String code) {
        // Device types below 10000 use the parsed bytes as they are; other types pass them through
        // DataConverter.toBytes first.
        byte[] codeData = activity.device.getDeviceType() < 10000 ? AppHelper.hexToBytes(code)
                : DataConverter.toBytes(AppHelper.hexToBytes(code));
        Intent intent = new Intent();
        intent.putExtra("INTENT_CODE_DATA", codeData);
        intent.putExtra("INTENT_DEVICE", activity.device);
        intent.putExtra("INTENT_NAME", name);
        // The INTENT_SENSOR value picks the next screen.
        if (activity.sensorType == DeviceType.A1) {
            intent.setClass(activity, A1AddIFTTTActivity.class);
        } else if (DeviceType.isSecureSerials(activity.sensorType)) {
            intent.setClass(activity, S1SelectCommandActivity.class);
        } else if (activity.sensorType == DeviceType.CAMERA) {
            intent.setClass(activity, IPCSetIFTTTActivity.class);
        }
        activity.startActivity(intent);
        // The enter and exit animations must be set right after startActivity for them to apply to
        // this switch of screens.
        activity.overridePendingTransition(R.anim.roll, R.anim.roll_down);
        activity.finish();
    }

    // 根据当前状态拼出控制表的键，找到控制码后弹出命名对话框
    static void showSaveDialog(SelectSupAirActivity activity) {
        // Builds the key by concatenating nine values in a fixed order with no separator: the
        // switch, the mode value (or 0), the wind value, then the six optional features, each
        // giving its toggle if flagged in getMore() or else 0. Example: switch 1, mode list
        // {0,1,2} at index 0, wind list {0,1,2,3} at index 1, and only pan flagged and on give
        // "101100000". A key built in any other order finds no code.
        HashMap<String, String> controlMap = activity.controlMap;
        StringBuffer key = new StringBuffer();
        key.append(activity.currentInfo.getAirSwitch());
        if (activity.airInfo.getMode() != null) {
            key.append(activity.airInfo.getMode()[activity.currentInfo.getMode()]);
        } else {
            key.append(0);
        }
        key.append(activity.airInfo.getWind()[activity.currentInfo.getWind()]);
        if (activity.airInfo.getMore()[0] == 1) {
            key.append(activity.currentInfo.getPan());
        } else {
            key.append(0);
        }
        if (activity.airInfo.getMore()[1] == 1) {
            key.append(activity.currentInfo.getAnoion());
        } else {
            key.append(0);
        }
        if (activity.airInfo.getMore()[2] == 1) {
            key.append(activity.currentInfo.getHumodify());
        } else {
            key.append(0);
        }
        if (activity.airInfo.getMore()[3] == 1) {
            key.append(activity.currentInfo.getUv());
        } else {
            key.append(0);
        }
        if (activity.airInfo.getMore()[4] == 1) {
            key.append(activity.currentInfo.getChidLock());
        } else {
            key.append(0);
        }
        if (activity.airInfo.getMore()[5] == 1) {
            key.append(activity.currentInfo.getSleep());
        } else {
            key.append(0);
        }
        String code = controlMap.get(key.toString());
        // When the table has no entry for this state, no dialog opens; otherwise the preset name
        // uses the open or close format depending on the switch, and SupAirSelectListener receives
        // the code.
        if (code != null) {
            AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint,
                    activity.currentInfo.getAirSwitch() == 1
                    ? activity.getString(R.string.format_device_open, activity.device.getDeviceName())
                    : activity.getString(R.string.format_device_close, activity.device.getDeviceName()),
                    new SupAirSelectListener(activity, code));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.select_super_air_layout);
        this.setBackVisible();
        this.sensorType = this.getIntent().getIntExtra("INTENT_SENSOR", -1);
        // INTENT_DEVICE is required: its type names the data folder and its name fills the header.
        this.device = (ManageDevice) this.getIntent().getSerializableExtra("INTENT_DEVICE");
        parser = BLSuperAppParse.getInstance();
        this.deviceNameView = (TextView) this.findViewById(R.id.device_name);
        this.switchButton = (Button) this.findViewById(R.id.btn_ac_switch);
        this.modeButton = (Button) this.findViewById(R.id.btn_select_mode);
        this.windButton = (Button) this.findViewById(R.id.btn_select_wind);

        this.panButton = (Button) this.findViewById(R.id.btn_pan);
        this.anionButton = (Button) this.findViewById(R.id.btn_anoin);
        this.humidityButton = (Button) this.findViewById(R.id.btn_add_humidity);
        this.uvButton = (Button) this.findViewById(R.id.btn_uv);
        this.chidLockButton = (Button) this.findViewById(R.id.btn_chid_lock);
        this.sleepButton = (Button) this.findViewById(R.id.btn_mode_sleep);

        this.modeLayout = (LinearLayout) this.findViewById(R.id.mode_layout);
        this.valueLayout = (LinearLayout) this.findViewById(R.id.value_layout);
        this.panLayout = (RelativeLayout) this.findViewById(R.id.pan_layout);
        this.anionLayout = (RelativeLayout) this.findViewById(R.id.anoin_layout);
        this.humidityLayout = (RelativeLayout) this.findViewById(R.id.humidity_layout);
        this.uvLayout = (RelativeLayout) this.findViewById(R.id.uv_layout);
        this.chidLockLayout = (RelativeLayout) this.findViewById(R.id.chid_lock_layout);
        this.sleepLayout = (RelativeLayout) this.findViewById(R.id.sleep_layout);

        this.switchButton.setOnClickListener(new SupAirAirSwitchToggleHandler(this));
        this.modeButton.setOnClickListener(new SupAirModeClickHandler(this));
        this.windButton.setOnClickListener(new SupAirWindClickHandler(this));
        this.panButton.setOnClickListener(new SupAirPanToggleHandler(this));
        this.anionButton.setOnClickListener(new SupAirAnionToggleHandler(this));
        this.humidityButton.setOnClickListener(new SupAirHumidityToggleHandler(this));
        this.chidLockButton.setOnClickListener(new SupAirChildLockToggleHandler(this));
        this.uvButton.setOnClickListener(new SupAirUvToggleHandler(this));
        this.sleepButton.setOnClickListener(new SupAirSleepToggleHandler(this));

        this.setRightButtonOnClick(R.string.save, new SupAirRefreshClickHandler(this));
        // Stays false unless every data file is present and the control table loads; false ends in
        // the error dialog below.
        boolean loaded = false;
        Gson gson = new Gson();
        // 从文件
        String DnaInfoString = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator
                + "dnaInfo");
        String DnaRealDataString = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator
                + "dnaRealInfo");
        String DnaPositionString = FileUtils.readFirstLine(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator
                + "dnaPositionInfo");
        // All three strings must exist before any parsing; a missing file skips straight to the
        // error dialog.
        if (null != DnaInfoString && null != DnaRealDataString && null != DnaPositionString) {
            SuperAirOffsetInfo positionInfo = gson.fromJson(DnaPositionString, SuperAirOffsetInfo.class);
            SuperAirRealData realData = gson.fromJson(DnaRealDataString, SuperAirRealData.class);
            // The parser singleton is set up with this device's offset and real-data descriptions
            // before the capability info is parsed.
            parser.initAicInfo(positionInfo, realData);
            airInfo = gson.fromJson(DnaInfoString, SuperAirInfo.class);
            controlMap = FileUtils.readKeyValueMap(Settings.DNA_INFO_PATH + File.separator + device.getDeviceType() + File.separator + "dnaControlInfo");
            // Labels follow the order of airInfo.getWind(); a wind value outside 0–4 hits default
            // and leaves its label null.
            windLabels = new String[airInfo.getWind().length];
            for (int i = 0; i < airInfo.getWind().length; i++) {
                switch (airInfo.getWind()[i]) {
                case 0: {
                    windLabels[i] = this.getString(R.string.auto);
                    break;
                }
                case 1: {
                    windLabels[i] = this.getString(R.string.wind_1);
                    break;
                }
                case 2: {
                    windLabels[i] = this.getString(R.string.wind_2);
                    break;
                }
                case 3: {
                    windLabels[i] = this.getString(R.string.wind_3);
                    break;
                }
                case 4: {
                    windLabels[i] = this.getString(R.string.wind_4);
                    break;
                }

                default:
                    break;
                }
            }

            // Devices without a mode list skip this, leaving modeLabels null; refreshControls and
            // both helpers check getMode() for null before indexing.
            if (airInfo.getMode() != null) {
                modeLabels = new String[airInfo.getMode().length];
                modeLabels = new String[airInfo.getMode().length];
                for (int i = 0; i < airInfo.getMode().length; i++) {
                    switch (airInfo.getMode()[i]) {
                    case 0: {
                        modeLabels[i] = this.getString(R.string.auto);
                        break;
                    }
                    case 1: {
                        modeLabels[i] = this.getString(R.string.mode_dust);
                        break;
                    }
                    case 2: {
                        modeLabels[i] = this.getString(R.string.mode_remove_sapor);
                        break;
                    }
                    case 3: {
                        modeLabels[i] = this.getString(R.string.mode_sleep);
                        break;
                    }
                    case 4: {
                        modeLabels[i] = this.getString(R.string.mode_silence);
                        break;
                    }
                    default:
                        break;
                    }
                }
            }

            // Without a control table the screen is not set up and loaded stays false.
            if (null != controlMap ) {
                // Only the switch is set to on here; the other fields keep whatever a new
                // SuperAirCurrentInfo starts with.
                currentInfo = new SuperAirCurrentInfo();
                currentInfo.setAirSwitch(1);

                if (airInfo.getMode() != null) {
                    this.modeLayout.setVisibility(View.VISIBLE);
                } else {
                    this.modeLayout.setVisibility(View.GONE);
                }

                // Each getMore() flag decides whether its row is shown, so getMore() must hold at
                // least six entries.
                if (airInfo.getMore()[0] == 1) {
                    this.panLayout.setVisibility(View.VISIBLE);
                } else {
                    this.panLayout.setVisibility(View.GONE);
                }
                if (airInfo.getMore()[1] == 1) {
                    this.anionLayout.setVisibility(View.VISIBLE);
                } else {
                    this.anionLayout.setVisibility(View.GONE);
                }
                if (airInfo.getMore()[2] == 1) {
                    this.humidityLayout.setVisibility(View.VISIBLE);
                } else {
                    this.humidityLayout.setVisibility(View.GONE);
                }
                if (airInfo.getMore()[3] == 1) {
                    this.uvLayout.setVisibility(View.VISIBLE);
                } else {
                    this.uvLayout.setVisibility(View.GONE);
                }
                if (airInfo.getMore()[4] == 1) {
                    this.chidLockLayout.setVisibility(View.VISIBLE);
                } else {
                    this.chidLockLayout.setVisibility(View.GONE);
                }
                if (airInfo.getMore()[5] == 1) {
                    this.sleepLayout.setVisibility(View.VISIBLE);
                } else {
                    this.sleepLayout.setVisibility(View.GONE);
                }

                // Runs only after currentInfo and the label arrays exist, since refreshControls
                // indexes both.
                this.refreshControls();
                loaded = true;

            }
        }

        if (!loaded) {
            // On failure the missing-data message is shown with a SupAirFinishListener built for
            // this activity.
            AlertDialogs.showMessageRes(this, R.string.err_super_app_data_miss, new SupAirFinishListener(this));
        }
        // The header is filled whether or not loading worked.
        this.deviceNameView.setText(this.device.getDeviceName() + getString(R.string.on_or_off));
    }

    /**
     * Redraws every control from currentInfo, and the value rows are hidden while the switch is
     * not 1. Call it after any change to currentInfo, or the screen will not match the stored
     * state.
     */
    final void refreshControls() {
        if (currentInfo.getAirSwitch() == 1) {
            this.valueLayout.setVisibility(View.VISIBLE);
            this.switchButton.setBackgroundResource(R.drawable.switch_on);
        } else {
            this.valueLayout.setVisibility(View.GONE);
            this.switchButton.setBackgroundResource(R.drawable.switch_off);
        }

        // currentInfo.getWind() is an index, so it must lie within windLabels.
        this.windButton.setText(windLabels[currentInfo.getWind()]);

        if (airInfo.getMode() != null) {
            this.modeButton.setText(modeLabels[currentInfo.getMode()]);
        }

        // A toggle button is drawn as on only for the value 1; any other value draws it as off.
        if (currentInfo.getPan() == 1) {
            this.panButton.setBackgroundResource(R.drawable.switch_on);
        } else {
            this.panButton.setBackgroundResource(R.drawable.switch_off);
        }
        if (currentInfo.getAnoion() == 1) {
            this.anionButton.setBackgroundResource(R.drawable.switch_on);
        } else {
            this.anionButton.setBackgroundResource(R.drawable.switch_off);
        }
        if (currentInfo.getHumodify() == 1) {
            this.humidityButton.setBackgroundResource(R.drawable.switch_on);
        } else {
            this.humidityButton.setBackgroundResource(R.drawable.switch_off);
        }
        if (currentInfo.getUv() == 1) {
            this.uvButton.setBackgroundResource(R.drawable.switch_on);
        } else {
            this.uvButton.setBackgroundResource(R.drawable.switch_off);
        }
        if (currentInfo.getChidLock() == 1) {
            this.chidLockButton.setBackgroundResource(R.drawable.switch_on);
        } else {
            this.chidLockButton.setBackgroundResource(R.drawable.switch_off);
        }
        if (currentInfo.getSleep() == 1) {
            this.sleepButton.setBackgroundResource(R.drawable.switch_on);
        } else {
            this.sleepButton.setBackgroundResource(R.drawable.switch_off);
        }

    }

}
