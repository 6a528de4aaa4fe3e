/*
 * On click, opens an untitled menu that lists the activity's iconArray entries. The pick is handed
 * to a CustomButtonMenuItemListener bound to this listener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class CustomButtonMenuClickListener extends DelayedClickListener {

    final RmEditCoustomButtonActivity activity;

    CustomButtonMenuClickListener(RmEditCoustomButtonActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        // The item listener gets this object, not the activity, and reaches the activity through
        // the activity field.
        TitledMenuDialog.showTitledMenu(activity, "", activity.iconArray, null, new CustomButtonMenuItemListener(this)).show();
    }
}
