/*
 * Back button for the custom remote editor: calls the activity's back().
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class EditRmCustom2BackClick extends com.norvidor.rmt.view.DelayedClickListener {
    final EditRmCustom2Activity activity;

    EditRmCustom2BackClick(final EditRmCustom2Activity editRmCustom2Activity) {
        super();
        this.activity = editRmCustom2Activity;
    }

    @Override
    public final void doOnClick(final View v) {
        // No checks are made before leaving.
        this.activity.back();
    }
}
