/*
 * Opens the button editor with index 0 for any click, whichever view was pressed, passing the
 * activity explicitly to the static openButtonEdit.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class Tc3Line2ClickListener extends DelayedClickListener {
    final Tc3Line2Activity activity;

    Tc3Line2ClickListener(Tc3Line2Activity tc3Line2Activity) {
        super();
        activity = tc3Line2Activity;
    }

    @Override
    public final void doOnClick(View v) {
        Tc3Line2Activity.openButtonEdit(activity, 0);
    }
}
