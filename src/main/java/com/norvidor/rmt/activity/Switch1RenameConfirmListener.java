/*
 * Confirm button of the rename dialog: checks the typed name, shows it on the line-1 label when
 * mode is 1, saves it in the activity's preferences and closes the dialog.
 */
package com.norvidor.rmt.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.BLEditTextAlert;

final class Switch1RenameConfirmListener implements View.OnClickListener {
	final NewSwitch1Activity activity;
	final EditText nameInput;
	final BLEditTextAlert alert;

	Switch1RenameConfirmListener(NewSwitch1Activity activity, EditText nameInput, BLEditTextAlert alert) {
		this.activity = activity;
		this.nameInput = nameInput;
		this.alert = alert;
	}

	@Override
	public final void onClick(View view) {
		// A name that is empty after trimming only shows a toast and leaves the dialog open; a
		// non-blank name is saved untrimmed.
		if (this.nameInput.getText().toString().trim().equals("")) {
			AppHelper.showToastRes(this.activity.context, R.string.m4_name_not_null);
		} else {
			if (NewSwitch1Activity.mode == 1) {
				this.activity.line1NameText.setText(this.nameInput.getText().toString());
			}
			SharedPreferences.Editor editor = this.activity.prefs.edit();
			// The key is the device MAC followed by the current mode, the same key
			// Switch1RenameShowListener reads, so each mode keeps its own name; commit writes
			// synchronously before the dismiss.
			editor.putString(this.activity.device.getDeviceMac() + NewSwitch1Activity.mode, this.nameInput.getText().toString());
			editor.commit();
			this.alert.dismiss();
		}
	}
}
