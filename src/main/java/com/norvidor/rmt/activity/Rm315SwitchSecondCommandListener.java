package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the button editor at index 2. The first button's listener uses index 0.
 */
final class Rm315SwitchSecondCommandListener extends DelayedClickListener {
    
    private final Rm315SwitchActivity activity;
    
    Rm315SwitchSecondCommandListener(final Rm315SwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(final View v) {
        Rm315SwitchActivity.openEditButton(this.activity, 2);
    }
}
