/*
 * Acts as a loading screen that opens a device named in the launching intent. onCreate restarts or
 * initialises the network unit, reloads devices from the database, and schedules
 * WidgetDefaultRefreshTask two seconds later. It also starts LocationService and, when a custom
 * loading image file exists, schedules WidgetDefaultImageTask. enterDevice resolves the device id
 * from the intent, diverts devices whose MAC is not allowed to MacWhiteGuideActivity, and
 * otherwise picks one DeviceOperator call by device type, passing a listener that holds this
 * activity. openRmMenu and openDeviceActivity store the device in the static
 * RmtApplaction.currentDevice before starting their target, so that static field is how the device
 * reaches the next screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.receiver.LocationService;
import com.norvidor.rmt.udp.DeviceOperator;

import java.io.File;
import java.util.Timer;

public class WidgetDefalutActivty extends BaseActivity {

    /**
     * The body image view of the loading layout. The activity is handed to WidgetDefaultImageTask
     * only when the custom loading file exists.
     */
    ImageView bodyImage;

    /**
     * Sets the current device first, then starts RmMenuActivity with the sub IR record under
     * INTENT_SUB_RM. The transition call must follow startActivity to apply, and finish keeps this
     * loading screen off the back stack.
     */
    static void openRmMenu(WidgetDefalutActivty activity, ManageDevice device, SubIRTableData data) {
        RmtApplaction.currentDevice = device;
        Intent intent = new Intent();
        intent.putExtra("INTENT_SUB_RM", data);
        intent.setClass(activity, RmMenuActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        activity.finish();
    }

    /**
     * Same sequence as openRmMenu but without an extra; the target gets the device only through
     * RmtApplaction.currentDevice.
     */
    static void openDeviceActivity(WidgetDefalutActivty activity, ManageDevice device, Class<?> targetClass) {
        RmtApplaction.currentDevice = device;
        Intent intent = new Intent();
        intent.setClass(activity, targetClass);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        activity.finish();
    }

    // Opens the device passed by the widget, choosing the entry by device type
    static void enterDevice(WidgetDefalutActivty activity) {
        try {
            // A missing extra yields id 0. If the lookup returns null, the method returns silently
            // and the loading screen stays.
            long deviceId = activity.getIntent().getLongExtra("INTENT_DEVICE", 0L);
            ManageDevice device = new ManageDeviceDao(activity.getHelper()).queryForId(deviceId);
            if (device == null) {
                return;
            }
            // The outgoing INTENT_DEVICE extra carries the MAC string, whereas the incoming one
            // with the same key is a long database id.
            if (!RmtApplaction.isMacAllowed(device)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("INTENT_DEVICE", device.getDeviceMac());
                intent.putExtra("INTENT_NAME", device.getDeviceName());
                intent.setClass(activity, MacWhiteGuideActivity.class);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            DeviceOperator enterHelper = new DeviceOperator(activity, activity.getHelper());
            // The flag is set once, before the type dispatch, so it applies to whichever refresh
            // call is chosen below.
            enterHelper.returnHomeOnFailure = true;
            // The first matching branch wins. DOOYA_CURTAIN_V2, LIGHTMATES_A, HONYAR_MS4,
            // HONYAR_NEW_MS4 and DOOYA_CURTAIN_NEW lie between MIN_OEM_V2_TYPE and MAX_OEM_V2_TYPE
            // but are taken earlier, so they never reach the relate-data
            // branch at the end.
            if (device.getDeviceType() == DeviceType.RM1 || DeviceType.isRm2Serials(device.getDeviceType())) {
                // RM devices need a second extra, the sub IR record id. If that record is not
                // found, nothing further happens.
                long subId = activity.getIntent().getLongExtra("INTENT_SUB_RM", 0L);
                SubIRTableData subData = new SubIRTableDataDao(activity.getHelper()).queryForId(subId);
                if (subData != null && device != null) {
                    // RM1 goes through refreshDeviceInfo, while the RM2 series goes through
                    // refreshRm2; both selectors receive the same subData.
                    if (device.getDeviceType() == DeviceType.RM1) {
                        enterHelper.refreshDeviceInfo(device, new WidgetDefaultSubIrSelector(activity, subData));
                    } else if (DeviceType.isRm2Serials(device.getDeviceType())) {
                        enterHelper.refreshRm2(device, new WidgetDefaultSubIrSelectorAlt(activity, subData));
                    }
                }
            } else if (device != null && device.getDeviceType() == DeviceType.SP1) {
                enterHelper.refreshDeviceWithShortcut(device, new WidgetDefaultSp1Selector(activity));
            } else if (device != null && (device.getDeviceType() == DeviceType.SP2 || device.getDeviceType() == DeviceType.SP_MINI
                    || device.getDeviceType() == DeviceType.HONYAR_SP2_10A || device.getDeviceType() == DeviceType.HONYAR_SP2_16A)) {
                // Only the original HONYAR_SP2_10A and HONYAR_SP2_16A take this path; their _2
                // variants fall to the refreshSpmini branch below.
                enterHelper.refreshSp2(device, new DeviceTypeJumpListener(activity));
            } else if (device.getDeviceType() == DeviceType.SP_MINI_V2 || device.getDeviceType() == DeviceType.SP_MINI_HYC
                    || device.getDeviceType() == DeviceType.SP3S_EU || device.getDeviceType() == DeviceType.SP3S_US
                    || device.getDeviceType() == DeviceType.SP_MINI_PLUS2 || device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2
                    || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2
                    || (device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX)
                    || device.getDeviceType() == DeviceType.SP_MINI_CC || device.getDeviceType() == DeviceType.SP_MINI_PLUS) {
                // The OEM range checks use strict comparisons, so a type equal to SP_MINI2_OEM_MIN
                // or SP_MINI2_OEM_MAX is not taken here.
                enterHelper.refreshSpmini(device, new SpMiniJumpListener(activity));
            } else if (device != null && device.getDeviceType() == DeviceType.A1) {
                enterHelper.refreshBLeAir(device, new A1JumpListener(activity));
            } else if (device != null && device.getDeviceType() == DeviceType.SMART_LIGHT) {
                enterHelper.queryLightState(device, new SmartLightJumpListener(activity));
            } else if (device != null && (device.getDeviceType() == DeviceType.DOOYA_CURTAIN
                    || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2 || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW)) {
                // All three curtain variants share one control call and one selector.
                enterHelper.sendDooyaControl(device, new WidgetDefaultDooyaSelector(activity));
            } else if (device != null && device.getDeviceType() == DeviceType.M1) {
                // Types M1 and CAMERA only show a not-supported toast.
                AppHelper.showToastRes(RmtApplaction.appContext, R.string.str_not_support);
            } else if (device != null && device.getDeviceType() == DeviceType.HONYAR_MS3) {
                enterHelper.refreshHonyarMs3(device, new WidgetDefaultHonyarMs3Selector(activity));
            } else if (device != null && device.getDeviceType() == DeviceType.HONYAR_MS4
                    || device != null && device.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
                // Because && binds tighter than ||, this condition reads as (MS4) or (NEW_MS4),
                // each with its own null check.
                enterHelper.queryHonyarMs4Status(device, new WidgetDefaultHonyarMs4Selector(activity));
            } else if (device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480
                    || device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B) {
                enterHelper.refreshHonyarSl(device, new WidgetDefaultHonyarSlSelector(activity));
            } else if (device != null && device.getDeviceType() == DeviceType.CAMERA) {
                AppHelper.showToastRes(RmtApplaction.appContext, R.string.str_not_support);
            } else if (device != null && DeviceType.isSecureSerials(device.getDeviceType())) {
                // Any type accepted by DeviceType.isSecureSerials is refreshed as S1 sensors. This
                // branch is reached only if none of the explicit type checks above matched.
                enterHelper.refreshS1Sensors(device, new WidgetDefaultS1Selector(activity));
            } else if (device != null && (device.getDeviceType() == DeviceType.PLC || device.getDeviceType() == DeviceType.PLCV2)) {
                enterHelper.refreshPlc(device, new WidgetDefaultPlcSelector(activity));
            } else if (device.getDeviceType() == DeviceType.HONYAR_SWITCH1 || device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
                enterHelper.refreshHoneyWell(device, new WidgetDefaultHonyarSwitchSelector(activity));
            } else if (device.getDeviceType() == DeviceType.LIGHTMATES_A) {
                enterHelper.refreshLightmates(device, new WidgetDefaultLightmatesSelector(activity));
            } else if (device != null && (device.getDeviceType() < 10000 && device.getDeviceType() != 0
                    || device.getDeviceType() > DeviceType.MIN_OEM_V2_TYPE && device.getDeviceType() < DeviceType.MAX_OEM_V2_TYPE)) {
                // Fallback for any nonzero type below 10000, or strictly between the OEM V2
                // bounds. The relate record found by device id decides the call: data2 "0" gives
                // super AC and "1" gives super air. Any other value, or no record, does nothing,
                // so data2 "2" leaves the loading screen shown.
                DeviceRelateData relateData = new DeviceRelateDao(activity.getHelper()).queryForId(device.getId());
                if (relateData != null && relateData.getData2() != null && relateData.getData2().equals("0")) {
                    enterHelper.refreshSuperAc(device, new WidgetDefaultSuperAcSelector(activity));
                } else if (relateData != null && relateData.getData2() != null
                        && relateData.getData2().equals("1")) {
                    enterHelper.refreshSuperAir(device, new WidgetDefaultSuperAppAirSelector(activity));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadling_layout);

        bodyImage = (ImageView) this.findViewById(R.id.body_view);

        // When networkUnit is null the SDK is initialised; otherwise the existing unit is
        // restarted.
        RmtApplaction.isRunning = true;
        if (RmtApplaction.networkUnit == null) {
            mApplication.initBlSdk();
        } else {
            RmtApplaction.networkUnit.networkRestart();
        }
        // probeRestart is called on networkUnit in both cases, so this line requires initBlSdk to
        // have assigned networkUnit.
        RmtApplaction.networkUnit.probeRestart();
        // Devices are reloaded before the one-shot refresh task is scheduled to run 2000 ms later.
        mApplication.reloadDevicesFromDb();

        new Timer().schedule(new WidgetDefaultRefreshTask(this), 2000);

        startService(new Intent(this, LocationService.class));
        
        // An optional custom loading image. Its task is scheduled 100 ms after creation, and only
        // when the file exists.
        String filePathString = Settings.CUSTOM_RES_PATH + File.separator + "loading_640x960.png";
        File file = new File(filePathString);
        
        if(file.exists()){
            new Timer().schedule(new WidgetDefaultImageTask(this, file), 100);
        }
    }

}
