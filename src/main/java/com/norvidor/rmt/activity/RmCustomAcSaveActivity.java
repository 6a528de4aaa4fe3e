/*
 * Names a newly learned air-conditioner code, lets the user pick a mode and temperature, and saves
 * the result as a button with its IR code. The button (possibly null), sub remote, position and
 * code bytes arrive as intent extras. refreshDisplay keeps the mode and temperature buttons in
 * step with the fields. The title's save button drives the flow, and SaveTask then does the
 * database writes off the UI thread, dismisses its progress dialog and calls back().
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;
import java.util.List;

/**
 * 自定义空调名称保存
 * 
 */
public class RmCustomAcSaveActivity extends TitleActivity {

    /**
     * A null button means SaveTask has to create a new row.
     */
    private ButtonData button;
    private SubIRTableData      subIrTable;
    private int                 position;
    private byte[]              irCode;

    private EditText            nameEdit;
    private Button              modeButton;
    private Button              tempButton;

    /**
     * The defaults are mode 1 (cool) at 28 degrees, with limits from 1 to 33. The limits switch to
     * 34 to 93, and the default temperature is converted, when Fahrenheit is set.
     */
    int mode                = 1;
    int tempLimitHigh       = 33;
    int tempLimitLow        = 1;
    int temperature         = 28;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_custom_button_save_layout);
        setBackVisible();
        setTitle(R.string.naming_pattern);

        button = (ButtonData) getIntent().getSerializableExtra("INTENT_EDIT_BUTTON");
        subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        // The position falls back to 1 when the extra is missing.
        position = getIntent().getIntExtra("INTENT_POSITION", 1);
        irCode = getIntent().getByteArrayExtra("INTENT_CODE_DATA");
        if (RmtApplaction.settingUnit.isUseFahrenheit()) {
            tempLimitHigh = 93;
            tempLimitLow = 34;
            // Uses integer arithmetic, so 28 × 9 / 5 + 32 = 252 / 5 + 32 = 50 + 32 = 82, not 82.4.
            temperature = temperature * 9 / 5 + 32;
        }

        nameEdit = (EditText) findViewById(R.id.item_name);
        modeButton = (Button) findViewById(R.id.btn_select_mode);
        tempButton = (Button) findViewById(R.id.btn_select_tem);

        modeButton.setOnClickListener(new AcModeSelector(this));
        tempButton.setOnClickListener(new AcTempSelector(this));
        setRightButtonOnClick(R.string.save, new AcSaveClickListener(this));
        refreshDisplay();
    }

    /**
     * Modes 0 to 4 each set a label and a left icon. Any other mode leaves the mode button
     * unchanged.
     */
    final void refreshDisplay() {
        switch (mode) {
            case 0: {// 制热

                modeButton.setText(R.string.ac_mode_hot);
                modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ac_mode_sun2, 0, R.drawable.arrow_small_right, 0);
                break;
            }
            case 1: {// 普通制冷

                modeButton.setText(R.string.ac_mode_cool);
                modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ac_mode_cold2, 0, R.drawable.arrow_small_right, 0);
                break;
            }
            case 2: {// 除湿

                modeButton.setText(R.string.ac_mode_arefaction);
                modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ac_mode_rain2, 0, R.drawable.arrow_small_right, 0);
                break;
            }
            case 3: {// 送风

                modeButton.setText(R.string.ac_mode_ventilate);
                modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ac_mode_wind2, 0, R.drawable.arrow_small_right, 0);
                break;
            }
            case 4: {// 自动

                modeButton.setText(R.string.ac_mode_auto);
                modeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ac_mode_auto2, 0, R.drawable.arrow_small_right, 0);
                break;
            }
            default:
                break;
        }

        if (RmtApplaction.settingUnit.isUseFahrenheit()) {
            // The temperature is formatted with a leading space before it is placed into the unit
            // string.
            tempButton.setText(getString(R.string.format_tem_unit_f, String.format(" %d", temperature)));
        } else {
            tempButton.setText(getString(R.string.format_tem_unit, String.format(" %d", temperature)));
        }
    }

    /**
     * As an inner class, the task reads and updates the activity's button, position, mode and
     * irCode fields.
     */
    final class SaveTask extends AsyncTask<Void, Void, Void> {

        MyProgressDialog progressDialog;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(RmCustomAcSaveActivity.this);
            MyProgressDialog.setMessage(R.string.saving);
            progressDialog.show();
        }

        @Override
        protected final Void doInBackground(Void... params) {
            try {
                ButtonDataDao buttonDao = new ButtonDataDao(getHelper());
                // A new button gets the last row's id plus one (for example 12 gives 13), along
                // with this position and sub remote id. Unlike saveStudiedCode, no background name
                // is set here.
                if (button == null) {
                    button = new ButtonData();
                    List<ButtonData> buttons = buttonDao.queryForAll();
                    if (buttons == null || buttons.isEmpty()) {
                        button.setId(1);
                    } else {
                        long id = buttons.get(buttons.size() - 1).getId();
                        button.setId(id + 1);
                    }
                    button.setIndex(position);
                    button.setSubIRId(subIrTable.getId());
                }

                // The stored name is the typed name followed directly by the temperature button's
                // text, and the mode is stored as the button type.
                button.setName(nameEdit.getText().toString() + tempButton.getText().toString());
                button.setType(mode);
                buttonDao.createOrUpdate(button);
                CodeDataDao codeDao = new CodeDataDao(getHelper());
                // Old codes are deleted before the insert so each button holds a single code.
                codeDao.deleteCodeByButtonId(button.getId());
                CodeData data = new CodeData();
                data.setButtonId(button.getId());
                data.setIrCode(irCode);
                codeDao.createOrUpdate(data);
            } catch (SQLException e) {
                // A failure is only logged, and onPostExecute still closes the screen.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed and the screen is left whether or not the save succeeded.
            progressDialog.dismiss();
            back();

        }

    }
}
