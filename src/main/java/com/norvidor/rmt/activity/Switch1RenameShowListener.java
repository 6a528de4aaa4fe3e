/*
 * Opens the rename dialog prefilled with the name saved for this device and mode, or "S1" when
 * none is stored, with the cursor placed after the text.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.EditText;

import com.norvidor.rmt.view.BLEditTextAlert;

final class Switch1RenameShowListener implements View.OnClickListener {
	final NewSwitch1Activity activity;
	final EditText nameInput;
	final BLEditTextAlert alert;

	Switch1RenameShowListener(NewSwitch1Activity activity, EditText nameInput, BLEditTextAlert alert) {
		this.activity = activity;
		this.nameInput = nameInput;
		this.alert = alert;
	}

	@Override
	public final void onClick(View view) {
		// Mode is reset before the key is built, so both the prefill and the later save in
		// Switch1RenameConfirmListener use the reset mode.
		NewSwitch1Activity.resetMode();
		this.nameInput.setText(this.activity.prefs.getString(this.activity.device.getDeviceMac() + NewSwitch1Activity.mode, "S1"));
		this.nameInput.setSelection(this.nameInput.getText().length());
		this.alert.show();
	}
}
