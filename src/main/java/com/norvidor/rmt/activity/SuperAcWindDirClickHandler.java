/*
 * Opens a titled menu listing SelectSuperAcActivity's windDirectionLabels. The
 * SuperAcWindDirItemListener created here stores the chosen index as the wind direction.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class SuperAcWindDirClickHandler extends DelayedClickListener {

    final SelectSuperAcActivity activity;

    SuperAcWindDirClickHandler(final SelectSuperAcActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // A new item listener is made on each tap, holding this handler so it can reach the
        // activity's currentInfo.
        TitledMenuDialog.showMenu(this.activity, this.activity.getString(R.string.select_winddirection),
                this.activity.windDirectionLabels, new SuperAcWindDirItemListener(this));
    }
}
