/*
 * A tap on a custom remote button reads its ButtonData from the view tag, marks it as the last
 * key, then sends its code.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.db.data.ButtonData;

final class ButtonClickListener implements View.OnClickListener {
    final RmCustom2Activity activity;

    ButtonClickListener(RmCustom2Activity parent) {
        activity = parent;
    }

    @Override
    public final void onClick(View view) {
        ButtonData button = (ButtonData) view.getTag();
        activity.markLastKey(button, view);
        activity.sendButtonCode(button);
    }
}
