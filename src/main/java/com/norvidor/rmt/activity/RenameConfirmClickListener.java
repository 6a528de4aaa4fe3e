/*
 * Confirm handler for the rename dialog. A blank name shows a toast and leaves the dialog open.
 * Otherwise the trimmed name is saved to the button's row, which is created if needed, and then
 * shown on the Button. After that, the keyboard is hidden and the dialog closes.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.BLEditTextAlert;

import java.util.List;

final class RenameConfirmClickListener implements View.OnClickListener {

    final RmCustomLearnJpActivity activity;
    final EditText nameEdit;
    final int index;
    final Button button;
    final BLEditTextAlert alert;

    RenameConfirmClickListener(RmCustomLearnJpActivity activity, EditText nameEdit, int index, Button button, BLEditTextAlert alert) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.index = index;
        this.button = button;
        this.alert = alert;
    }

    @Override
    public void onClick(View v) {

        // Trimming first means a name made only of spaces counts as blank.
        if (nameEdit.getText().toString().trim().equals("")) {
            AppHelper.showToastRes(activity, R.string.m4_name_not_null);
        } else {
            try {
                ButtonData buttonData = activity.buttonDataDao.checkButtonExist(activity.subIrTable.getId(), index);
                if (buttonData == null) {
                    buttonData = new ButtonData();
                    // New ids follow the same rule as the learn save: the last listed id plus one,
                    // or 1 on an empty table. For example, a last id of 3 gives id 4 and
                    // background icon_4.png.
                    List<ButtonData> list = activity.buttonDataDao.queryForAll();
                    if (list != null && !list.isEmpty()) {
                        long max = list.get(list.size() - 1).getId();
                        buttonData.setId(max + 1);
                    } else {
                        buttonData.setId(1);
                    }
                    buttonData.setIndex(index);
                    buttonData.setSubIRId(activity.subIrTable.getId());
                    buttonData.setName(nameEdit.getText().toString().trim());
                    buttonData.setBackground("icon_" + buttonData.getId() + ".png");
                    activity.buttonDataDao.createOrUpdate(buttonData);
                } else {
                    // An existing row keeps its id, index and background, and only its name
                    // changes.
                    buttonData.setName(nameEdit.getText().toString().trim());
                    activity.buttonDataDao.createOrUpdate(buttonData);
                }
                // The label changes only after the database write succeeds.
                button.setText(nameEdit.getText().toString().trim());
            } catch (Exception e) {
                // A failed write is only printed. The code below still hides the keyboard and
                // closes the dialog, with no toast.
                e.printStackTrace();
            }
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            }
            alert.dismiss();

        }
    }

}
