/*
 * Edits an air conditioner's cloud code for one sub IR table. onCreate finds the stored cloud code
 * row by the table's id and reads the code file's product info through BLIrdaConLib. It fills the
 * mode names and typeValues in parallel for the mode picker. updateView draws mode, power and
 * temperature from cloudCode, and the listener classes reach these package-visible fields through
 * the activity. If the row, the file or the product info is missing, a dialog that cannot be
 * cancelled is shown instead. saveIrCode stores a new button for the table together with its IR
 * code.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blirdaconlib.BLIrdaConLib;
import cn.com.broadlink.blirdaconlib.BLIrdaConProduct;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.TypeValue;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectAcActivity extends BaseActivity {

    //temperature default vaule
    private final int           defaultValue = 0;
    TextView                    cloudAcText;
    Button                      switchButton;
    LinearLayout                valueLayout;
    private Button              modeButton;
    private Button              temButton;
    private Button              saveButton;
    BLIrdaConLib                irdaLib;
    ManageDevice                device;
    SubIRTableData              subIrTable;
    BLIrdaConProduct            product;
    CloudCodeData               cloudCode;
    private CloudCodeDataDao    cloudCodeDao;
    ArrayList<TypeValue>        typeValues = new ArrayList<TypeValue>();
    String[]                    modeNames;
    /**
     * These flags and the sensor value describe where the screen was opened from. They are read
     * once in onCreate.
     */
    boolean                     fromEair;
    boolean                     addTimer;
    boolean                     editButton;
    int                         sensor;
    /**
     * Fahrenheit value shown when the unit setting uses Fahrenheit. The Celsius display reads
     * cloudCode directly instead.
     */
    int                         temperature;
    /**
     * Set by loadCodeInfo when the product reports any mode, status, wind direction or wind speed
     * values. It gates showing valueLayout when power is on.
     */
    boolean                     hasValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_ac_layout);
        device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
        subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
        // Without INTENT_SENSOR the sensor type defaults to DeviceType.A1.
        sensor = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);

        irdaLib = new BLIrdaConLib();
        cloudAcText = (TextView) findViewById(R.id.cloud_ac_tv);
        switchButton = (Button) findViewById(R.id.btn_ac_switch);
        temButton = (Button) findViewById(R.id.btn_select_tem);
        modeButton = (Button) findViewById(R.id.btn_select_mode);
        saveButton = (Button) findViewById(R.id.btn_save);
        valueLayout = (LinearLayout) findViewById(R.id.value_layout);

        cloudAcText.setText(getString(R.string.cloud_ac) + "(" + getString(R.string.switch_off) + ")");

        switchButton.setOnClickListener(new SelectAcPowerClickListener(this));
        modeButton.setOnClickListener(new SelectAcModeClickListener(this));
        temButton.setOnClickListener(new SelectAcTemperatureClickListener(this));
        saveButton.setOnClickListener(new SelectAcSendCodeClickListener(this));

        try {
            if (cloudCodeDao == null) {
                cloudCodeDao = new CloudCodeDataDao(getHelper());
            }
            // subIrTable must be present in the intent. On an SQLException or a missing row,
            // cloudCode stays null and loadCodeInfo returns false.
            cloudCode = cloudCodeDao.queryCloudCodeByTemId(subIrTable.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (loadCodeInfo()) {
            // The stored temperature is converted to Fahrenheit with the fraction truncated, so 25
            // becomes 77 and 26 (78.8) becomes 78. A value of 0 or 16 is set to 61 directly, where
            // 16 alone would give 60.8 and truncate to 60.
            temperature = cloudCode.getTem() == 0 || cloudCode.getTem() == 16 ? 61 : (int) (cloudCode
                    .getTem() * 1.8f + 32);
            updateView();
        } else {
            // setCancelable(false) keeps the back key from dismissing the dialog, so it can only
            // close through the listener's handling.
            AlertDialogs.showMessageRes(this, R.string.err_super_app_data_miss, new SelectAcFinishDialogListener(
                    this)).setCancelable(false);
        }
    }

    final void updateView() {
        // Mode codes are 0 auto, 1 cool, 2 arefaction, 3 ventilate and 4 hot, matching
        // loadCodeInfo. Any other value leaves the button's text and icons unchanged.
        switch (cloudCode.getMode()) {

        case 0:
            modeButton.setText(R.string.ac_mode_auto);
            modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ac_mode_auto2, 0, R.drawable.arrow_small_right, 0);
            break;
        case 1:
            modeButton.setText(R.string.ac_mode_cool);
            modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ac_mode_cold2, 0, R.drawable.arrow_small_right, 0);
            break;
        case 2:
            modeButton.setText(R.string.ac_mode_arefaction);
            modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ac_mode_rain2, 0, R.drawable.arrow_small_right, 0);
            break;
        case 4:
            modeButton.setText(R.string.ac_mode_hot);
            modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ac_mode_sun2, 0, R.drawable.arrow_small_right, 0);
            break;
        case 3:
            modeButton.setText(R.string.ac_mode_ventilate);
            modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ac_mode_wind2, 0, R.drawable.arrow_small_right, 0);
            break;

        }
        // Status 1 is on and 0 is off, and other values change nothing. When on without hasValues,
        // valueLayout keeps its previous visibility and the title keeps the off text set in
        // onCreate.
        if (cloudCode.getStatus() == 1) {
            switchButton.setBackgroundResource(R.drawable.switch_on);
            if (hasValues) {
                valueLayout.setVisibility(View.VISIBLE);
                cloudAcText.setText(getString(R.string.cloud_ac) + "(" + getString(R.string.switch_on) + ")");
            }
        } else if (cloudCode.getStatus() == 0) {
            switchButton.setBackgroundResource(R.drawable.switch_off);
            valueLayout.setVisibility(View.GONE);
            cloudAcText.setText(getString(R.string.cloud_ac) + "(" + getString(R.string.switch_off) + ")");
        }

        // Fahrenheit shows the converted temperature field. Celsius shows the stored value, or 20
        // when it equals defaultValue (0).
        if (RmtApplaction.settingUnit.isUseFahrenheit()) {
            temButton.setText(getString(R.string.format_tem_unit_f, temperature));
        } else {
            temButton.setText(getString(R.string.format_tem_unit, cloudCode.getTem() != defaultValue ? cloudCode
                    .getTem() : 20));
        }
    }

    /**
     * Stores a new button row for this sub IR table and then a CodeData row holding the raw code
     * under that button's id. Returns null if either write throws.
     */
    final ButtonData saveIrCode(byte[] code) {
        ButtonData data = null;
        try {
            ButtonDataDao dao = new ButtonDataDao(getHelper());
            data = new ButtonData();
            List<ButtonData> allList = dao.queryForAll();
            // The new id is one more than the id of the last row queryForAll returns, so it
            // depends on that order. For example, a last id of 7 gives 8, and an empty table gives
            // 1.
            if (allList == null || allList.isEmpty()) {
                data.setId(1L);
            } else {
                ButtonData last = allList.get(allList.size() - 1);
                data.setId(last.getId() + 1);
            }
            data.setSubIRId(subIrTable.getId());
            dao.createOrUpdate(data);

            CodeDataDao codeDao = new CodeDataDao(getHelper());
            CodeData codeData = new CodeData();
            codeData.setButtonId(data.getId());
            codeData.setIrCode(code);
            codeDao.createOrUpdate(codeData);

        } catch (SQLException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    private boolean loadCodeInfo() {
        boolean loadOk = false;
        if (cloudCode != null) {
            // The code file is looked up by its name under Settings.CLOUD_CODE_PATH. A missing
            // file shows a toast and the method returns false.
            String path = Settings.CLOUD_CODE_PATH + File.separator + cloudCode.getCodeName();
            if (!FileUtils.fileExists(path)) {
                AppHelper.showToastRes(SelectAcActivity.this, R.string.lose_cloud_code);
            } else {
                product = new BLIrdaConLib().irda_con_get_info(path);
                // A null product leaves loadOk false, which makes onCreate show the data-missing
                // dialog.
                if (product != null) {
                    // All four counts at zero means the code has no adjustable values, so the
                    // value controls are hidden.
                    if (product.mode_count == 0 && product.status_count == 0 && product.windirect_count == 0 && product.windspeed_count == 0) {
                        valueLayout.setVisibility(View.GONE);
                        hasValues = false;
                    } else {
                        hasValues = true;
                        valueLayout.setVisibility(View.VISIBLE);
                        ArrayList<Integer> list = new ArrayList<Integer>();

                        for (int i = 0; i < product.status_count; i++) {
                            switch (product.status[i]) {
                            case 0:
                                list.add(0);
                                break;
                            case 1:
                                list.add(1);
                                break;
                            }
                        }
                        typeValues.clear();
                        // modeNames[i] and typeValues.get(i) describe the same mode. A mode code
                        // outside 0 to 4 leaves that name null and still adds a TypeValue whose
                        // typeVale was not set here.
                        modeNames = new String[product.mode_count];
                        for (int i = 0; i < product.mode_count; i++) {
                            TypeValue value = new TypeValue();
                            switch (product.mode[i]) {
                            case 0:
                                modeNames[i] = getString(R.string.ac_mode_auto);
                                value.typeVale = 0;
                                break;
                            case 1:
                                modeNames[i] = getString(R.string.ac_mode_cool);
                                value.typeVale = 1;
                                break;
                            case 2:
                                modeNames[i] = getString(R.string.ac_mode_arefaction);
                                value.typeVale = 2;
                                break;
                            case 4:
                                modeNames[i] = getString(R.string.ac_mode_hot);
                                value.typeVale = 4;
                                break;
                            case 3:
                                modeNames[i] = getString(R.string.ac_mode_ventilate);
                                value.typeVale = 3;
                                break;
                            }
                            typeValues.add(value);
                        }
                    }
                    // Success only needs product info. A code without adjustable values still
                    // loads, with hasValues false.
                    loadOk = true;
                }
            }
        }
        return loadOk;
    }

}
