package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the button editor at index 0. The second button's listener uses index 2.
 */
final class Rm315SwitchFirstCommandListener extends DelayedClickListener {
    
    private final Rm315SwitchActivity activity;
    
    Rm315SwitchFirstCommandListener(final Rm315SwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(final View v) {
        Rm315SwitchActivity.openEditButton(this.activity, 0);
    }
}
