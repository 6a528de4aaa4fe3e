/*
 * Reads the ButtonData stored as the clicked view's tag and passes it to the Custom2 screen's
 * selection handler; a tag of another type fails the cast.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.db.data.ButtonData;

final class RmCustom2ButtonClickListener implements View.OnClickListener {
    final SelectRmCustom2Activity activity;

    RmCustom2ButtonClickListener(SelectRmCustom2Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        ButtonData button = (ButtonData) view.getTag();
        SelectRmCustom2Activity.selectButton(activity, button);
    }
}
