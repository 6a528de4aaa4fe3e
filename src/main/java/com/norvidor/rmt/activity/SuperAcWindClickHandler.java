/*
 * Opens a titled menu listing SelectSuperAcActivity's windLabels. The SuperAcWindItemListener
 * created here stores the chosen index as the wind value.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class SuperAcWindClickHandler extends DelayedClickListener {

    final SelectSuperAcActivity activity;

    SuperAcWindClickHandler(final SelectSuperAcActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // A new item listener is made on each tap, holding this handler so it can reach the
        // activity.
        TitledMenuDialog.showMenu(this.activity, this.activity.getString(R.string.select_wind),
                this.activity.windLabels, new SuperAcWindItemListener(this));
    }
}
