/*
 * Controls an air conditioner through an IR code library, using the code file named by a stored
 * cloud-code record. onCreate takes the device from application state and the sub-table from the
 * intent, then looks up the cloud-code record by that table's id. loadIrdaInfo reads the product
 * info from the code file to build the mode and wind-speed lists, and refreshView then draws the
 * mode, fan, temperature and button states from the record. sendIrCode and addTimerTask both turn
 * the record plus the current clock time into IR bytes through the library; the first sends them,
 * the second hands them to the timer screen. The static helpers take the activity as a parameter
 * so the separate listener classes can reach its fields.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.broadlink.blirdaconlib.BLIrdaConLib;
import cn.com.broadlink.blirdaconlib.BLIrdaConProduct;
import cn.com.broadlink.blirdaconlib.BLIrdaConState;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.TypeValue;
import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

public class RmAcActivity extends BaseActivity {

    /**
     * Mode codes as they appear in the library's mode list and in cloudCode.getMode(); they are
     * private final with constant initializers, which is what lets loadIrdaInfo and refreshView
     * use them as switch case labels.
     */
    private final int           modeAuto          = 0x00;
    private final int           modeCool          = 0x01;
    private final int           modeDehumidify    = 0x02;
    private final int           modeVentilate     = 0x03;
    private final int           modeHeat          = 0x04;
    private final int           modeHeatAlt       = 0x04;

    /**
     * Read from the intent and used only to decide whether to show the guide button; onCreate
     * clears it when the sleep toggle is hidden, so the guide is suppressed in that case too.
     */
    private boolean             justCreated       = false;

    Context                     context           = this;
    /**
     * Stays -1 until loadIrdaInfo parses a number from the product name; loadRoomTemperature skips
     * the sleep query while it is negative.
     */
    private long                acNumber          = -1l;
    // 睡眠开关的状态
    boolean                     sleepOn           = false;
    ManageDevice                device;
    SubIRTableData              subIrTable;
    CloudCodeData               cloudCode;
    BLIrdaConProduct            irdaProduct;
    CloudCodeDataDao            cloudCodeDao;
    /**
     * One entry per library mode, in the library's order, so an index chosen in the mode dialog
     * maps onto it; an unrecognised mode code still adds an entry whose typeVale is left
     * untouched.
     */
    ArrayList<TypeValue>        typeValues        = new ArrayList<TypeValue>();
    boolean                     hasIrdaFeatures   = false;                           // 是否具有红外通用品牌红外属性
    /**
     * Same indexing as typeValues; an unrecognised mode code leaves its slot null.
     */
    String[]                    modeNames;
    /**
     * Same indexing as the library's wind-speed list; only codes 0 to 3 are copied, so any other
     * code leaves the slot at the int default of 0.
     */
    int[]                       windSpeeds;
    BLIrdaConLib                irdaLib;
    /**
     * Passed as the second argument of irda_low_data_output in sendIrCode and addTimerTask.
     */
    int                         irdaFlag;
    private TextView            acNumView;                                           // 空调品牌号名称
    private TextView            temView;                                             // 空调设定温度view
    private TextView            roomTemView;                                         // 空调房间温度view
    private RelativeLayout      roomTempLayout;                                      // 空调房间温度布局
    private ImageView           tempUnitIcon;                                        // 空调设定温度单位图标
    private TextView            roomTempUnitView;                                    // 空调设定房间温度单位文本
    private LinearLayout        tempBgLayout;                                        // 空调温度温度背景布局
    private LinearLayout        fanBgLayout;                                         // 空调风速背景布局
    private RelativeLayout      temLayout;                                           // 空调温度布局
    private Button              powerBtn;                                            // 电源按钮
    private Button              modeBtn;                                             // 模式按钮
    private Button              fanAddBtn;                                           // 风量添加按钮
    private Button              fanReduceBtn;                                        // 风量减法按钮
    private Button              tempAddBtn;                                          // 温度添加按钮
    private Button              tempReduceBtn;                                       // 温度减小按钮
    private ImageView           modeIcon;                                            // 模式图标
    private ImageView           fanIcon;                                             // 风量图标
    private ButtonTouchListener touchListener;
    private RemoteSender        udpSender;
    private int                 defaultTemp       = 22;
    private int                 defaultMode       = 0x00;
    private int                 defaultWindSpeed  = 0x08;
    private int                 irdaIndex         = 0x00;
    RelativeLayout              guideBtnZh;
    RelativeLayout              guideTextZh;
    RelativeLayout              guideBtnEn;
    RelativeLayout              guideTextEn;
    ImageView                   sleepToggleIcon;                                     // 睡眠开关图标
    private TextView            sleepToggleText;                                     // 睡眠开关文本
    AcSleepCurveManager           sleepCurveUtils;

    /**
     * Does nothing while the manager is null, which is the case before loadIrdaInfo succeeds in
     * onCreate; otherwise the push runs asynchronously and the listener receives both the activity
     * and the requested state.
     */
    static void switchSleepCurve(RmAcActivity activity, boolean enable) {
        if (activity.sleepCurveUtils != null) {
            activity.sleepCurveUtils.queryPushAsync(enable, new AcSleepMenuListener(activity, enable));
        }
    }

    // 返回风速在码库风速列表中的位置，找不到时返回0
    static int indexOfWindSpeed(RmAcActivity activity, int windSpeed) {
        // Requires windSpeeds to have been built by loadIrdaInfo. Returns the first match, so with
        // windSpeeds {1, 2, 3} a speed of 2 gives 1, while a speed of 0 finds nothing and falls
        // back to 0, the position of speed 1.
        for (int i = 0; i < activity.windSpeeds.length; i++) {
            if (activity.windSpeeds[i] == windSpeed) {
                return i;
            }
        }
        return 0;
    }

    static void setSleepState(RmAcActivity activity, boolean sleepOn) {
        // Updates only the flag and the icon; the toggle text is left as it is.
        activity.sleepOn = sleepOn;
        if (sleepOn) {
            activity.sleepToggleIcon.setImageResource(R.drawable.ac_sleep_sleep_on);
        } else {
            activity.sleepToggleIcon.setImageResource(R.drawable.ac_sleep_sleep_off);
        }
    }

    static void showModeSelectDialog(RmAcActivity activity) {
        // Lists modeNames with no icon array; AcModeSelectListener gets the chosen index, which
        // lines up with typeValues.
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_mode),
                activity.modeNames, null, new AcModeSelectListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_fix_ac_layout);
        device = RmtApplaction.currentDevice;
        // Without a current device the screen redirects home and skips all setup, so every view
        // and data field stays null; onResume repeats the device check.
        if (device == null) {
            AppHelper.startActivity(context, HomePageActivity.class);
            finish();
        } else {
            // The sub-table must be supplied, because its id is used below for the cloud-code
            // lookup and a null here throws outside the SQLException catch.
            subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
            justCreated = getIntent().getBooleanExtra("INTENT_JUST_CREATED", false);

            udpSender = new RemoteSender(device, this);

            touchListener = new ButtonTouchListener();
            irdaLib = new BLIrdaConLib();
            acNumView = (TextView) findViewById(R.id.ac_num);
            temView = (TextView) findViewById(R.id.tem_view);
            roomTemView = (TextView) findViewById(R.id.room_tem);
            roomTempLayout = (RelativeLayout) findViewById(R.id.room_temp_layout);
            tempUnitIcon = (ImageView) findViewById(R.id.temp_unit);
            roomTempUnitView = (TextView) findViewById(R.id.room_tem_unit);
            tempBgLayout = (LinearLayout) findViewById(R.id.ll_ac_tem);
            fanBgLayout = (LinearLayout) findViewById(R.id.ll_ac_fan);
            temLayout = (RelativeLayout) findViewById(R.id.tem_layout);
            powerBtn = (Button) findViewById(R.id.btn_ac_power);
            modeBtn = (Button) findViewById(R.id.btn_ac_mode);
            tempAddBtn = (Button) findViewById(R.id.btn_ac_tem_add);
            tempReduceBtn = (Button) findViewById(R.id.btn_ac_tem_reduce);
            fanAddBtn = (Button) findViewById(R.id.btn_ac_fan_add);
            fanReduceBtn = (Button) findViewById(R.id.btn_ac_fan_reduce);
            modeIcon = (ImageView) findViewById(R.id.iv_rm_ac_mode);
            fanIcon = (ImageView) findViewById(R.id.iv_rm_ac_fan);
            guideBtnZh = (RelativeLayout) findViewById(R.id.rl_ac_guide_btn_zh);
            guideBtnEn = (RelativeLayout) findViewById(R.id.rl_ac_guide_btn_en);
            guideTextZh = (RelativeLayout) findViewById(R.id.rl_ac_guide_text_zh);
            guideTextEn = (RelativeLayout) findViewById(R.id.rl_ac_guide_text_en);
            sleepToggleIcon = (ImageView) findViewById(R.id.iv_ac_sleep_toggle);
            sleepToggleText = (TextView) findViewById(R.id.tv_ac_sleep_toggle);
            // The touch listener only swaps group backgrounds and returns false, so the click
            // listeners set on the same buttons further down still fire.
            tempAddBtn.setOnTouchListener(touchListener);
            tempReduceBtn.setOnTouchListener(touchListener);
            fanAddBtn.setOnTouchListener(touchListener);
            fanReduceBtn.setOnTouchListener(touchListener);
            // Each listener receives the activity so it can read and change its fields and call
            // the static helpers.
            sleepToggleIcon.setOnClickListener(new AcToggleClickListener(this));
            sleepToggleText.setOnClickListener(new AcStopClickListener(this));
            sleepToggleText.setOnLongClickListener(new SleepDeleteLongClickListener(this));
            guideBtnEn.setOnClickListener(new ShowSecondPanelClickListener(this));
            guideTextEn.setOnClickListener(new HideSecondPanelClickListener(this));
            guideBtnZh.setOnClickListener(new ShowThirdPanelClickListener(this));
            guideTextZh.setOnClickListener(new HideThirdPanelClickListener(this));
            powerBtn.setOnClickListener(new AcStatusClickListener(this));
            tempAddBtn.setOnClickListener(new RmAcTemperatureUpListener(this));
            tempReduceBtn.setOnClickListener(new RmAcTemperatureDownListener(this));
            modeBtn.setOnClickListener(new RmAcPowerClickListener(this));
            fanAddBtn.setOnClickListener(new RmAcWindSpeedUpListener(this));
            fanReduceBtn.setOnClickListener(new RmAcWindSpeedDownListener(this));
            powerBtn.setOnLongClickListener(new RmAcPowerLongClickListener(this));

            try {
                // The DAO is created lazily from the base activity's helper. If the query throws,
                // cloudCode stays null, loadIrdaInfo returns false and the data-missing dialog is
                // shown.
                if (cloudCodeDao == null) {
                    cloudCodeDao = new CloudCodeDataDao(getHelper());
                }
                cloudCode = cloudCodeDao.queryCloudCodeByTemId(subIrTable.getId());
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Only the Fahrenheit case changes the unit icon and text; otherwise the layout's own
            // resources stay in place.
            if (RmtApplaction.settingUnit.isUseFahrenheit()) {
                tempUnitIcon.setImageResource(R.drawable.rm_fahrenheit);
                roomTempUnitView.setText(R.string.tem_unit_f);
            }

            // Must run after cloudCode is queried, because it reads the code file name from it.
            // AcSleepCurveManager is built afterwards because it needs the parsed acNumber.
            if (loadIrdaInfo()) {
                refreshView();
                sleepCurveUtils = new AcSleepCurveManager(context, device, acNumber, cloudCode);
                // The sleep toggle stays visible only for a loaded product on a device type other
                // than RM1 whose temperature range is not 0 to 0; onResume uses the inverse of
                // this test before querying sleep state.
                if (irdaProduct == null// 加载码库为空
                   || device.getDeviceType() == DeviceType.RM1
                   || (irdaProduct.min_temperature == 0 && irdaProduct.max_temperature == 0)) {// 码库温度两端都为0时，则隐藏睡眠开关
                    // Clearing the flag here also keeps the guide button below hidden.
                    justCreated = false;
                    sleepToggleIcon.setVisibility(View.GONE);
                    sleepToggleText.setVisibility(View.GONE);
                }
            } else {// 加载码库流程错误
                // The dialog cannot be cancelled, so it can only be closed through its button,
                // which runs the dismiss listener.
                AlertDialogs.showMessageRes(this, R.string.err_super_app_data_miss, new RmAcDialogDismissListener(this)).setCancelable(false);
            }

            if (justCreated) {
                // Exactly one of the two guide buttons is shown, chosen by whether the locale is
                // Chinese.
                if (AppHelper.isChinese(context)) {
                    guideBtnZh.setVisibility(View.VISIBLE);
                } else {
                    guideBtnEn.setVisibility(View.VISIBLE);
                }
            }
            if (DeviceType.isNoTempSensorRm(device.getDeviceType())) {// 没有温度传感器的设备不显示房间温度
                roomTempLayout.setVisibility(View.GONE);
            } else {
                roomTempLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes if the device was cleared while the screen was in the background; otherwise it
        // refreshes the sleep state under the same conditions that left the toggle visible in
        // onCreate.
        if (RmtApplaction.currentDevice == null) {
            finish();
        } else if (irdaProduct != null// 加载码库不为空
                   && device.getDeviceType() != DeviceType.RM1
                   && (irdaProduct.min_temperature != 0 || irdaProduct.max_temperature != 0)) {
            loadRoomTemperature();
        }
    }

    /**
     * Requires cloudCode to be non-null. The library encodes the stored status, temperature, mode
     * and wind speed together with the current hour and minute; if the code file is missing only a
     * toast is shown and nothing is sent.
     */
    public final void sendIrCode() {
        byte[] senddata = null;
        String fileName = Settings.CLOUD_CODE_PATH + File.separator + cloudCode.getCodeName();
        if (FileUtils.fileExists(fileName)) {
            BLIrdaConState cloudState = new BLIrdaConState();
            cloudState.status = cloudCode.getStatus();
            cloudState.temperature = cloudCode.getTem();
            cloudState.hour = AppHelper.getCurrentHour();
            cloudState.minute = AppHelper.getCurrentMinute();
            cloudState.mode = cloudCode.getMode();
            cloudState.wind_speed = cloudCode.getWindSpeed();
            // Encoding uses the code file path, irdaFlag and the fixed argument 38.
            senddata = irdaLib.irda_low_data_output(fileName, irdaFlag, 38, cloudState);
            // The callback object receives the activity so the send result can be handled there.
            udpSender.send(senddata, new AcCloudCodeSaveCallback(this));
        } else {
            Toast.makeText(this, R.string.lose_cloud_code, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when cloudCode is set, its code file exists and the library returns
     * product info. A toast is shown only for a missing file; a null record or null info returns
     * false silently and the caller shows the dialog.
     */
    private boolean loadIrdaInfo() {
        if (cloudCode != null) {
            String fileName = Settings.CLOUD_CODE_PATH + File.separator + cloudCode.getCodeName();
            if (FileUtils.fileExists(fileName)) {
                irdaProduct = new BLIrdaConLib().irda_con_get_info(fileName);
                if (irdaProduct != null) {
                    try {
                        // The AC number is the text after the last underscore in the product name,
                        // so a name such as "abc_123" gives "123" and acNumber 123; with no
                        // underscore lastIndexOf returns -1 and the whole name is used. The label
                        // is set before parsing, so a non-numeric suffix still shows on screen
                        // while acNumber falls back to -1.
                        acNumView.setText(getString(R.string.ac_num, irdaProduct.name.substring(irdaProduct.name.lastIndexOf("_") + 1)));
                        acNumber = Integer.parseInt(irdaProduct.name.substring(irdaProduct.name.lastIndexOf("_") + 1));
                    } catch (Exception e) {
                        acNumber = -1l;
                    }
                    // When all four counts are 0 the product is treated as having no AC
                    // attributes, and the temperature block is hidden.
                    if (irdaProduct.mode_count == 0 && irdaProduct.status_count == 0 && irdaProduct.windirect_count == 0 && irdaProduct.windspeed_count == 0) {
                        hasIrdaFeatures = false;
                        setTempLayoutVisible(false);
                    } else {
                        hasIrdaFeatures = true;
                        setTempLayoutVisible(true);
                        ArrayList<Integer> powerList = new ArrayList<Integer>();
                        for (int i = 0; i < irdaProduct.status_count; i++) {
                            switch (irdaProduct.status[i]) {
                                case 0x00:
                                    powerList.add(0x00);
                                    break;
                                case 0x01:
                                    powerList.add(0x01);
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Cleared so a repeated call does not append a second copy of the mode
                        // entries; modeNames is replaced outright.
                        typeValues.clear();
                        modeNames = new String[irdaProduct.mode_count];
                        for (int i = 0; i < irdaProduct.mode_count; i++) {
                            TypeValue value = new TypeValue();
                            switch (irdaProduct.mode[i]) {
                                case modeAuto:
                                    modeNames[i] = getString(R.string.ac_mode_auto);
                                    value.typeVale = modeAuto;
                                    break;
                                case modeCool:
                                    modeNames[i] = getString(R.string.ac_mode_cool);
                                    value.typeVale = modeCool;
                                    break;
                                case modeDehumidify:
                                    modeNames[i] = getString(R.string.ac_mode_arefaction);
                                    value.typeVale = modeDehumidify;
                                    break;
                                case modeVentilate:
                                    modeNames[i] = getString(R.string.ac_mode_ventilate);
                                    value.typeVale = modeVentilate;
                                    break;
                                case modeHeat:
                                    modeNames[i] = getString(R.string.ac_mode_hot);
                                    value.typeVale = modeHeat;
                                    break;
                                default:
                                    break;
                            }
                            typeValues.add(value);
                        }

                        // The wind-speed array is sized by the library's count even when some
                        // codes fall outside 0 to 3.
                        windSpeeds = new int[irdaProduct.windspeed_count];
                        for (int i = 0; i < irdaProduct.windspeed_count; i++) {
                            TypeValue value = new TypeValue();
                            switch (irdaProduct.windspeed[i]) {
                                case 0x00:
                                    windSpeeds[i] = 0x00;
                                    value.typeVale = 0x00;
                                    break;
                                case 0x01:
                                    windSpeeds[i] = 0x01;
                                    value.typeVale = 0x01;
                                    break;
                                case 0x02:
                                    windSpeeds[i] = 0x02;
                                    value.typeVale = 0x02;
                                    break;
                                case 0x03:
                                    windSpeeds[i] = 0x03;
                                    value.typeVale = 0x03;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    return true;
                }
            } else {
                AppHelper.showToastRes(this, R.string.lose_cloud_code);
            }
        }
        return false;
    }

    /**
     * Must run after loadIrdaInfo has succeeded, because the temperature check below reads
     * irdaProduct whenever cloudCode is set.
     */
    final void refreshView() {
        if (RmtApplaction.settingUnit.isUseFahrenheit()) {
            // Room temperature in Fahrenheit is C × 1.8 + 32 rounded to one decimal, so 22.5 shows
            // as 72.5.
            roomTemView.setText(getString(R.string.rm_ac_roomtem_fmt, AppHelper.roundTo1Decimal(device.getTemp() * 1.8f + 32)));
        } else {
            roomTemView.setText(getString(R.string.rm_ac_roomtem_fmt, device.getTemp()));
        }

        if (cloudCode != null) {
            switch (cloudCode.getMode()) {
                // Mode 0 shows the auto icon only when the library actually lists auto; otherwise
                // the icon is cleared.
                case modeAuto:
                    if (isAutoMode()) {
                        modeIcon.setBackgroundResource(R.drawable.rm_ac_auto);
                    } else {
                        modeIcon.setBackgroundResource(0);
                    }
                    break;
                case modeCool:
                    modeIcon.setBackgroundResource(R.drawable.rm_ac_cooling);
                    break;
                case modeDehumidify:
                    modeIcon.setBackgroundResource(R.drawable.rm_ac_dehumidification);
                    break;
                case modeVentilate:
                    modeIcon.setBackgroundResource(R.drawable.rm_ac_ventilation);
                    break;
                case modeHeat:
                    modeIcon.setBackgroundResource(R.drawable.rm_ac_heating);
                    break;
                default:
                    modeIcon.setBackgroundResource(0);
                    break;
            }

            // Follows the same mapping as the icon switch above; an unrecognised mode, or auto
            // when the library has no auto mode, shows the generic "mode" text.
            modeBtn.setText(cloudCode.getMode() == modeAuto ? isAutoMode() ? getString(R.string.ac_mode_auto) : getString(R.string.mode)
                    : cloudCode.getMode() == modeCool ? getString(R.string.ac_mode_cool) : cloudCode.getMode() == modeDehumidify ? getString(R.string.ac_mode_arefaction)
                    : cloudCode.getMode() == modeVentilate ? getString(R.string.ac_mode_ventilate) : cloudCode.getMode() == modeHeat ? getString(R.string.ac_mode_hot)
                    : getString(R.string.mode));
            switch (cloudCode.getWindSpeed()) {
                // Speed 0 shows the auto icon only when the library's wind-speed list contains 0;
                // a null windSpeeds (no AC attributes) leaves the icon cleared.
                case 0:
                    boolean hasZeroIn = false;
                    if (windSpeeds != null) {
                        for (int windSpeed : windSpeeds) {
                            if (windSpeed == 0) {
                                hasZeroIn = true;
                                break;
                            }
                        }
                    }
                    if (hasZeroIn) {
                        fanIcon.setBackgroundResource(R.drawable.rm_ac_auto);
                    } else {
                        fanIcon.setBackgroundResource(0);
                    }
                    break;
                case 1:
                    fanIcon.setBackgroundResource(R.drawable.rm_ac_low);
                    break;
                case 2:
                    fanIcon.setBackgroundResource(R.drawable.rm_ac_in);
                    break;
                case 3:
                    fanIcon.setBackgroundResource(R.drawable.rm_ac_high);
                    break;
                default:
                    fanIcon.setBackgroundResource(0);
                    break;
            }

            // Only raises a too-low stored temperature up to the library minimum, and only in
            // memory; this method never lowers it.
            if (cloudCode.getTem() < irdaProduct.min_temperature) {
                cloudCode.setTem(irdaProduct.min_temperature);
            }
            // 关机状态且码库具有空调属性时，禁用调节按钮
            if (cloudCode.getStatus() == 0 && hasIrdaFeatures) {
                tempAddBtn.setEnabled(false);
                tempReduceBtn.setEnabled(false);
                modeBtn.setEnabled(false);
                fanAddBtn.setEnabled(false);
                fanReduceBtn.setEnabled(false);
            } else {
                tempAddBtn.setEnabled(true);
                tempReduceBtn.setEnabled(true);
                modeBtn.setEnabled(true);
                fanAddBtn.setEnabled(true);
                fanReduceBtn.setEnabled(true);
            }
            // Decides the temperature block's visibility on each refresh, replacing what
            // loadIrdaInfo set: it is shown only with AC attributes and power on.
            if (hasIrdaFeatures && cloudCode.getStatus() != 0) {
                setTempLayoutVisible(true);
            } else {
                setTempLayoutVisible(false);
            }
            if (RmtApplaction.settingUnit.isUseFahrenheit()) {
                // Set temperature in Fahrenheit is rounded half up to a whole degree, so 22 gives
                // 71.6 and is shown as 72.
                temView.setText(String.valueOf(new BigDecimal(cloudCode.getTem() * 1.8 + 32).setScale(0, BigDecimal.ROUND_HALF_UP)));
            } else {
                temView.setText(String.valueOf(cloudCode.getTem()));
            }
        }
    }

    // 判定码库支持的模式中是否包含自动模式
    private boolean isAutoMode() {
        // Reads typeValues as filled by loadIrdaInfo; an empty list gives false.
        boolean isAutoMode = false;
        for (TypeValue value : typeValues) {
            if (value.typeVale == 0) {
                isAutoMode = true;
                break;
            }
        }
        return isAutoMode;
    }

    /**
     * Each pair of add and reduce buttons shares one background layout, so a press swaps that
     * layout to the pressed image on ACTION_DOWN and restores the normal image on ACTION_UP or
     * ACTION_CANCEL. Returning false leaves the event unconsumed, so the buttons' click listeners
     * still get their clicks.
     */
    private final class ButtonTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.btn_ac_tem_add:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tempBgLayout.setBackgroundResource(R.drawable.rm_ac_temperatureplu_pre);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tempBgLayout.setBackgroundResource(R.drawable.rm_ac_temperature);
                    }
                    break;
                case R.id.btn_ac_tem_reduce:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tempBgLayout.setBackgroundResource(R.drawable.rm_ac_temperaturemin_pre);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tempBgLayout.setBackgroundResource(R.drawable.rm_ac_temperature);
                    }
                    break;
                case R.id.btn_ac_fan_add:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        fanBgLayout.setBackgroundResource(R.drawable.rm_ac_windup_pre);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        fanBgLayout.setBackgroundResource(R.drawable.rm_ac_wind_velocity);
                    }
                    break;
                case R.id.btn_ac_fan_reduce:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        fanBgLayout.setBackgroundResource(R.drawable.rm_ac_winddown_pre);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        fanBgLayout.setBackgroundResource(R.drawable.rm_ac_wind_velocity);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

    }

    // 查询该空调的睡眠状态
    final void loadRoomTemperature() {
        // Skipped when the manager was never built or the AC number could not be parsed; the
        // result reaches the activity through AcSleepSwitchListener.
        if (sleepCurveUtils != null && acNumber >= 0) {
            AcSleepCurveManager.QueryStateTask task = sleepCurveUtils.new QueryStateTask(acNumber, new AcSleepSwitchListener(this));
            // executeOnExecutor exists from API 11, so newer systems run the task on the manager's
            // shared executor and older ones fall back to plain execute.
            if (Build.VERSION.SDK_INT >= 11) {
                task.executeOnExecutor(AcSleepCurveManager.executor, new Void[0]);
            } else {
                task.execute(new Void[0]);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the block's space, so the surrounding controls do not shift
     * when it hides.
     */
    private void setTempLayoutVisible(boolean visible) {
        if (visible) {
            temLayout.setVisibility(View.VISIBLE);
        } else {
            temLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requires cloudCode to be non-null. Encodes the current state exactly as sendIrCode does, but
     * instead of sending it passes the bytes and the sub-table to the timer screen; a missing code
     * file only shows a toast.
     */
    static void addTimerTask(RmAcActivity activity) {
        String fileName = Settings.CLOUD_CODE_PATH + File.separator + activity.cloudCode.getCodeName();
        if (FileUtils.fileExists(fileName)) {
            BLIrdaConState cloudState = new BLIrdaConState();
            cloudState.status = activity.cloudCode.getStatus();
            cloudState.temperature = activity.cloudCode.getTem();
            cloudState.hour = AppHelper.getCurrentHour();
            cloudState.minute = AppHelper.getCurrentMinute();
            cloudState.mode = activity.cloudCode.getMode();
            cloudState.wind_speed = activity.cloudCode.getWindSpeed();
            byte[] senddata = activity.irdaLib.irda_low_data_output(fileName, activity.irdaFlag, 38, cloudState);
            // New timers are refused once the device's timer list holds 15 entries.
            if (activity.device.getRm2TimerTaskInfoList().size() < 15) {
                Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
                intent.putExtra("INTENT_CODE_DATA", senddata);
                intent.putExtra("INTENT_SUB_RM", activity.subIrTable);
                activity.startActivity(intent);
                // The transition is set on the parent activity, so this screen must be hosted
                // inside one.
                activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
            } else {
                AppHelper.showToastRes(activity, R.string.err_timer_max_size);
            }
        } else {
            Toast.makeText(activity, R.string.lose_cloud_code, Toast.LENGTH_SHORT).show();
        }
    }

}
