/*
 * Shows a switch-control screen for one stored sub-IR entry and turns a switch press into device
 * code bytes. onCreate reads the intent extras and loads the curtain record for that entry. It
 * loads the device profile only when the record's script file exists, then hides each switch row
 * whose type value the profile does not allow. sendSwitchCode builds control JSON from a type and
 * power value and asks the licensed API for the code bytes. It then routes the bytes by the
 * addTimer, editButton, fromEair and sensorType flags, while createButtonWithCode stores a code as
 * a new button row.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.econtrol.lib.data.BLDevSuidInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.common.DevControlJson;
import com.norvidor.rmt.common.DevProfileHolder;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.BLDevControlValueInfo;
import com.norvidor.rmt.data.BLDevStatusInfo;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectRmCustomSwitchActivity extends BaseActivity {
    private FrameLayout allOnOffLayout;

    private RelativeLayout firstLayout;

    private RelativeLayout secondLayout;

    private RelativeLayout thirdLayout;

    private RelativeLayout forthLayout;

    private Button allOn;

    private Button allOff;

    private Button firstOn;

    private Button firstOff;

    private Button secondOn;

    private Button secondOff;

    private Button thirdOn;

    private Button thirdOff;

    private Button forthOn;

    private Button forthOff;

    /**
     * Sub-IR entry passed in as INTENT_SUB_RM; its id keys the curtain lookup, the control JSON
     * and new button rows.
     */
    SubIRTableData subIrTable;

    /**
     * Curtain record for subIrTable; it stays null when the query finds nothing or throws, and
     * profileInfo is then never loaded.
     */
    RmCurtainData curtainData;

    private RmCurtainDataDao curtainDataDao;

    /**
     * Device profile for the curtain's pid; while it is null, sendSwitchCode only shows the
     * data-lost dialog.
     */
    BLDevProfileInfoResult profileInfo;

    /**
     * Routing flags read in sendSwitchCode: addTimer is tested before editButton, so when both are
     * true the timer screen wins; fromEair, CAMERA and secure-series sensor types skip both.
     */
    boolean addTimer;
    boolean fromEair;
    int sensorType;
    boolean editButton;

    /**
     * Builds the control data for the given switch type and power value, asks the device
     * for the resulting code and passes it on according to how this screen was opened.
     */
    static void sendSwitchCode(SelectRmCustomSwitchActivity activity, int type, int powerParam) {
        if (activity.profileInfo == null) {
            // The dialog is non-cancelable, so it can only be closed through SwitchDialogCancel.
            AlertDialogs.showMessageRes(activity, R.string.rm_curtain_data_lost, new SwitchDialogCancel(activity))
                    .setCancelable(false);
        } else {
            // params and vals are parallel lists: the value list added at position i belongs to
            // the param name at position i, so the three value adds below must keep the type,
            // operate, operate_param_pwr order. E.g. type 2 and power 1 give vals [[2],
            // [operateValues[1]], [1]].
            BLDevStatusInfo statusInfo = new BLDevStatusInfo();
            statusInfo.getParams().add("type");
            statusInfo.getParams().add("operate");
            statusInfo.getParams().add("operate_param_pwr");
            BLDevControlValueInfo typeValue = new BLDevControlValueInfo<>();
            typeValue.setVal(type);
            List<BLDevControlValueInfo> typeList = new ArrayList<>();
            typeList.add(typeValue);
            statusInfo.getVals().add(typeList);
            BLDevControlValueInfo operateValue = new BLDevControlValueInfo<>();
            // The operate value is the second entry of ConstantArrays.operateValues for every type
            // and power.
            operateValue.setVal(ConstantArrays.operateValues[1]);
            List<BLDevControlValueInfo> operateList = new ArrayList<>();
            operateList.add(operateValue);
            statusInfo.getVals().add(operateList);
            BLDevControlValueInfo powerValue = new BLDevControlValueInfo<>();
            powerValue.setVal(powerParam);
            List<BLDevControlValueInfo> powerList = new ArrayList<>();
            powerList.add(powerValue);
            statusInfo.getVals().add(powerList);
            // curtainData is non-null here because onCreate only sets profileInfo after finding a
            // curtain record. PlcHomeActivity.mManageDevice is the one onCreate took from the
            // intent.
            String controlData = DevControlJson.buildControlJson(activity.curtainData.getDid(),
                    PlcHomeActivity.mManageDevice.getDeviceMac(), activity.subIrTable.getId(), statusInfo);
            // A null result or any non-zero status ends the method with nothing shown to the user.
            BLDevDataResult result = RmtApplaction.licensedApi.devData(
                    activity.profileInfo.getProfile().getDesc().getPid(), null, controlData);
            if (result != null && result.getStatus() == 0) {
                Intent intent = new Intent();
                // Ordinary callers take one of the three routes below; callers opened from eair,
                // or for a camera or secure-series sensor, always get the name dialog.
                if (!activity.fromEair && activity.sensorType != DeviceType.CAMERA
                        && !DeviceType.isSecureSerials(activity.sensorType)) {
                    if (activity.addTimer) {
                        // The timer screen receives the raw code bytes together with the sub-IR
                        // entry and the flag.
                        intent.putExtra("INTENT_CODE_DATA", result.getDataBytes());
                        intent.putExtra("INTENT_SUB_RM", activity.subIrTable);
                        intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
                        intent.setClass(activity, RmAddTimerTaskActivity.class);
                        activity.startActivity(intent);
                    } else if (activity.editButton) {
                        // For button editing, the bytes are wrapped in an unsaved CodeData named
                        // with the cloud_ac string.
                        CodeData codeData = new CodeData();
                        codeData.setIrCode(result.getDataBytes());
                        codeData.setName(activity.getString(R.string.cloud_ac));
                        intent.putExtra("INTENT_CODE_DATA", codeData);
                        intent.setClass(activity, RmGroupButtonStudyActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // With neither flag set, the user names the command first;
                        // CustomSwitchSceneListener receives the result and the still-empty
                        // intent.
                        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
                                new CustomSwitchSceneListener(activity, result, intent));
                    }
                } else {
                    // Unlike the ordinary naming route, the raw bytes are placed in the intent
                    // before the name dialog opens.
                    intent.putExtra("INTENT_CODE_DATA", result.getDataBytes());
                    AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
                            new SwitchLearnIrListener(activity, result, intent));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_custom_switch_layout);
        // The device goes into PlcHomeActivity's static field, replacing whatever device was held
        // there, and sendSwitchCode later reads its MAC from that field.
        PlcHomeActivity.mManageDevice = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
        subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER",false);
        fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR",false);
        // A missing sensor extra defaults to DeviceType.A1.
        sensorType = getIntent().getIntExtra("INTENT_SENSOR",DeviceType.A1);
        editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);

        allOnOffLayout = (FrameLayout) findViewById(R.id.all_on_off_layout);
        firstLayout = (RelativeLayout) findViewById(R.id.first_layout);
        secondLayout = (RelativeLayout) findViewById(R.id.second_layout);
        thirdLayout = (RelativeLayout) findViewById(R.id.third_layout);
        forthLayout = (RelativeLayout) findViewById(R.id.forth_layout);
        allOn = (Button) findViewById(R.id.all_on);
        allOff = (Button) findViewById(R.id.all_off);
        firstOn = (Button) findViewById(R.id.first_on);
        firstOff = (Button) findViewById(R.id.first_off);
        secondOn = (Button) findViewById(R.id.second_on);
        secondOff = (Button) findViewById(R.id.second_off);
        thirdOn = (Button) findViewById(R.id.third_on);
        thirdOff = (Button) findViewById(R.id.third_off);
        forthOn = (Button) findViewById(R.id.forth_on);
        forthOff = (Button) findViewById(R.id.forth_off);

        // Each button gets its own listener object constructed with this activity.
        firstOn.setOnClickListener(new SwitchOperateFirstClick(this));
        firstOff.setOnClickListener(new CustomSwitchClickRow1Col0(this));
        secondOn.setOnClickListener(new CustomSwitchClickRow2Col1(this));
        secondOff.setOnClickListener(new CustomSwitchClickRow2Col0(this));
        thirdOn.setOnClickListener(new CustomSwitchClickRow3Col1(this));
        thirdOff.setOnClickListener(new CustomSwitchClickRow3Col0(this));
        forthOn.setOnClickListener(new CustomSwitchClickRow4Col1(this));
        forthOff.setOnClickListener(new CustomSwitchClickRow4Col0(this));
        allOn.setOnClickListener(new CustomSwitchClickRow0Col1(this));
        allOff.setOnClickListener(new SwitchOperateSecondClick(this));

        try {
            // The DAO is created lazily and then kept for the activity's life.
            if (null == curtainDataDao) {
                curtainDataDao = new RmCurtainDataDao(getHelper());
            }
            // A SQLException is only printed; curtainData then stays null, so profileInfo stays
            // null as well.
            curtainData = curtainDataDao.queryRmCurtainDataByTemId(subIrTable.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (curtainData != null) {
            // The profile is loaded only when SCRIPT_PATH/<curtainPid>.script exists; e.g. pid P
            // needs the file P.script in that folder.
            if (FileUtils.fileExists(Settings.SCRIPT_PATH
                    + File.separator
                    + curtainData.getCurtainPid()
                    + ".script")) {
                profileInfo = RmtApplaction.licensedApi.deviceProfile(curtainData.getCurtainPid(), BLDevProfileInfoResult.class);
            } else {
                // A missing script leaves profileInfo null and shows a non-cancelable message
                // handled by SwitchDialogDismiss.
                AlertDialogs.showMessageRes(this,R.string.rm_curtain_data_lost, new SwitchDialogDismiss(this)).setCancelable(
                        false);
            }
        }

        if (profileInfo != null) {
            // The profile is published in DevProfileHolder even when its status is non-zero; only
            // the visibility check below requires status 0.
            DevProfileHolder.devProfileResult = profileInfo;
            if (profileInfo.getStatus() == 0) {
                // Only the first suid's type interface is read, so the profile must have at least
                // one suid.
                List<BLDevSuidInfo> suids = profileInfo.getProfile().getSuids();
                BLDevSuidInfo suidInfo = suids.get(0);
                List<BLDevProfileInftsValueInfo> list = suidInfo.getIntfValue("type");
                // When the type interface or its in list is missing or empty, every row stays
                // visible.
                if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).getIn() != null
                        && !list.get(0).getIn().isEmpty()) {
                    List<Integer> in = list.get(0).getIn();
                    // A row is hidden when its range5 entry is not among the allowed type values:
                    // entry 0 for the all on/off pair, entries 1 to 4 for rows one to four.
                    // INVISIBLE keeps the row's space, so the other rows do not shift.
                    if (!in.contains(ConstantArrays.range5[0])) {
                        allOnOffLayout.setVisibility(View.INVISIBLE);
                    }
                    if (!in.contains(ConstantArrays.range5[4])) {
                        forthLayout.setVisibility(View.INVISIBLE);
                    }
                    if (!in.contains(ConstantArrays.range5[3])) {
                        thirdLayout.setVisibility(View.INVISIBLE);
                    }
                    if (!in.contains(ConstantArrays.range5[2])) {
                        secondLayout.setVisibility(View.INVISIBLE);
                    }
                    if (!in.contains(ConstantArrays.range5[1])) {
                        firstLayout.setVisibility(View.INVISIBLE);
                    }

                }

            }
        }
    }

    /**
     * create a button with IR code
     */
    final ButtonData createButtonWithCode(byte[] rgctlArr) {
        // The new id is one more than the id of the last row queryForAll returns, or 1 for an
        // empty table; e.g. a last id of 7 gives 8. The button is tied to subIrTable but gets no
        // index or name.
        ButtonData buttonData = null;
        try {
            ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
            buttonData = new ButtonData();
            List<ButtonData> buttonList = buttonDataDao.queryForAll();
            if (buttonList != null && !buttonList.isEmpty()) {
                buttonData.setId(buttonList.get(buttonList.size() - 1).getId() + 1);
            } else {
                buttonData.setId((long) 1);
            }
            buttonData.setSubIRId(subIrTable.getId());
            // The button is saved before the code row, so its id can serve as the code's buttonId.
            buttonDataDao.createOrUpdate(buttonData);

            CodeDataDao codeDataDao = new CodeDataDao(getHelper());
            CodeData codeData = new CodeData();
            codeData.setButtonId(buttonData.getId());
            codeData.setIrCode(rgctlArr);
            codeDataDao.createOrUpdate(codeData);
        } catch (SQLException e) {
            e.printStackTrace();
            // Any SQLException makes the method return null, whether it came from the button step
            // or the code step.
            buttonData = null;
        }
        return buttonData;
    }
}
