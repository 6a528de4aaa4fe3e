/*
 * Clear action from the curtain's extra menu: hides that menu and asks for confirmation. The
 * command itself is sent by DooyaCurtainClearConfirm.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class DooyaCurtainClearClick extends com.norvidor.rmt.view.DelayedClickListener {
    final DooyaCurtainActivity activity;

    DooyaCurtainClearClick(final DooyaCurtainActivity dooyaCurtainActivity) {
        super();
        this.activity = dooyaCurtainActivity;
    }

    @Override
    public final void doOnClick(final View v) {
        // The menu is hidden before the dialog opens, so it is closed whether or not the user
        // confirms.
        this.activity.moreLayout.setVisibility(View.GONE);
        AlertDialogs.showTitleMessageRes(this.activity, R.string.dooya_clear, R.string.dooya_clear_hint, new DooyaCurtainClearConfirm(this));
    }
}
