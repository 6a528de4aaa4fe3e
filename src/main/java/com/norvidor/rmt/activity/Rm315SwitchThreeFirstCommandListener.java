package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the button editor at index 0. The other two buttons use indices 2 and 4.
 */
final class Rm315SwitchThreeFirstCommandListener extends DelayedClickListener {
    
    private final Rm315SwitchThreeActivity activity;
    
    Rm315SwitchThreeFirstCommandListener(final Rm315SwitchThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(final View v) {
        Rm315SwitchThreeActivity
                .openEditButton(this.activity, 0);
    }
}
