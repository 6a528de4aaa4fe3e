/*
 * Reads the clicked view's tag as an int button id and passes it to
 * SelectRm315Activity.onButtonSelected. A null or non-numeric tag makes parseInt throw.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class SelectRm315ButtonClickListener implements View.OnClickListener {
	
	final SelectRm315Activity activity;
	
	SelectRm315ButtonClickListener(SelectRm315Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int id = Integer
				.parseInt(String.valueOf(v.getTag()));
		SelectRm315Activity.onButtonSelected(activity, id);
	
	}

}
