/*
 * Parses the view's tag as a decimal index and passes it to the AC screen's selection handler; a
 * non-numeric tag throws NumberFormatException.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class RmCustomAcClickListener implements View.OnClickListener {
    final SelectRmCustomAcActivity activity;

    RmCustomAcClickListener(SelectRmCustomAcActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        int index = Integer.parseInt(String.valueOf(view.getTag()));
        SelectRmCustomAcActivity.selectButton(activity, index);
    }
}
