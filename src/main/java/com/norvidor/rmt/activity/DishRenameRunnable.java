/*
 * Shows an edit dialog prefilled with the button's name; the entered text goes to
 * IftttTargetCallback, which reads this runnable's activity and intent fields to continue.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

final class DishRenameRunnable implements Runnable {
	final SelectRmDishActivity	activity;
	final ButtonData	data;
	final Intent	intent;
	
	DishRenameRunnable(SelectRmDishActivity act, ButtonData button, Intent intent) {
		activity = act;
		data = button;
		this.intent = intent;
	}

	@Override
	public final void run() {
		AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, data.getName(),
		        new IftttTargetCallback(this));
	}
}
