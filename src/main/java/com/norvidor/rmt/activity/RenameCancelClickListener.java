/*
 * Cancel handler for the rename dialog. It hides the soft keyboard opened for the name field and
 * dismisses the dialog without saving anything.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norvidor.rmt.view.BLEditTextAlert;

final class RenameCancelClickListener implements View.OnClickListener {

    final RmCustomLearnJpActivity activity;
    final EditText nameEdit;
    final BLEditTextAlert alert;

    RenameCancelClickListener(RmCustomLearnJpActivity activity, EditText nameEdit, BLEditTextAlert alert) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.alert = alert;
    }

    @Override
    public void onClick(View v) {

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is hidden only when the manager
        // exists. The dialog closes either way.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        }
        alert.dismiss();
    }

}
