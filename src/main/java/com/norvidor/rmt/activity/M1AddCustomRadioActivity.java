/*
 * Lets the user add or edit a custom net radio channel and save it to the local database. An
 * M1NetRadioInfo passed in the intent under INTENT_ACTION puts the screen in edit mode, and its
 * name and address fill the two fields. saveRadio then writes back into that same object, so
 * createOrUpdate updates it rather than adding a row. The title bar's right button is wired to
 * CustomRadioSaveClick.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.db.dao.M1NetRadioInfoDao;
import com.norvidor.rmt.db.data.M1NetRadioInfo;

import java.sql.SQLException;

public class M1AddCustomRadioActivity extends TitleActivity {

    EditText nameEdit, urlEdit;

    M1NetRadioInfo radioInfo;

    /**
     * Checks the name before the URL, so only the first empty field gets a toast. Returns true
     * when both fields are non-empty, and text made only of spaces counts as filled.
     */
    static boolean checkInput(M1AddCustomRadioActivity activity) {
        boolean valid = false;
        if (TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
            AppHelper.showToast(activity, R.string.input_radio_name);
        } else if (TextUtils.isEmpty(activity.urlEdit.getText().toString())) {
            AppHelper.showToast(activity, R.string.input_radio_url);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m1_add_custom_radio_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);
        setTitle(R.string.add_radio_address);

        radioInfo = (M1NetRadioInfo) getIntent().getSerializableExtra("INTENT_ACTION");
        nameEdit = (EditText) findViewById(R.id.radio_name_view);
        urlEdit = (EditText) findViewById(R.id.radio_url_view);

        setRightButtonOnClick(R.string.save, R.color.m1_orange, new CustomRadioSaveClick(this));

        if (null != radioInfo) {
            nameEdit.setText(radioInfo.getChannelName());
            urlEdit.setText(radioInfo.getChannelAddress());
        }
    }

    static void saveRadio(M1AddCustomRadioActivity activity) {
        try {
            M1NetRadioInfoDao radioInfoDao = new M1NetRadioInfoDao(activity.getHelper());
            // A null here means add mode, so a new record is created.
            if (activity.radioInfo == null) {
                activity.radioInfo = new M1NetRadioInfo();
            }
            activity.radioInfo.setChannelName(activity.nameEdit.getText().toString());
            // The typed name fills both the name and the English name.
            activity.radioInfo.setChannelEnName(activity.nameEdit.getText().toString());
            activity.radioInfo.setChannelAddress(activity.urlEdit.getText().toString());
            activity.radioInfo.setChannelType(M1Constat.NetRadioId.CUSTOM);
            radioInfoDao.createOrUpdate(activity.radioInfo);
            // Leaves the screen before showing the success toast. On SQLException the error is
            // printed and the screen stays open.
            activity.back();
            AppHelper.showToast(activity, R.string.save_success);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
