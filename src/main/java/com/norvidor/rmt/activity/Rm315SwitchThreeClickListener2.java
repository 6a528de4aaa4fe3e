/*
 * Converts the view's tag to a decimal index and passes it to the three-button screen's selection
 * handler; a non-numeric tag throws NumberFormatException.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class Rm315SwitchThreeClickListener2 implements View.OnClickListener {
	final SelectRm315SwitchThreeActivity activity;

	Rm315SwitchThreeClickListener2(SelectRm315SwitchThreeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
        int index = Integer.parseInt(String.valueOf(view.getTag()));
        SelectRm315SwitchThreeActivity.onButtonSelected(this.activity, index);
    }
}
