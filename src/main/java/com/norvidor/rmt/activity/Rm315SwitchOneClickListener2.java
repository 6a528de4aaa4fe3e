/*
 * Parses the clicked view's tag as a decimal button index and hands it to the screen's selection
 * handler; a non-numeric tag throws NumberFormatException.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class Rm315SwitchOneClickListener2 implements View.OnClickListener {
    final SelectRm315SwitchOneActivity activity;

    Rm315SwitchOneClickListener2(SelectRm315SwitchOneActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        int index = Integer.parseInt(String.valueOf(view.getTag()));
        SelectRm315SwitchOneActivity.onButtonSelected(activity, index);
    }
}
