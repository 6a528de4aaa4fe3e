package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the button editor at index 4. The other two buttons use indices 0 and 2.
 */
final class Rm315SwitchThreeThirdCommandListener extends DelayedClickListener {
    
    private final Rm315SwitchThreeActivity activity;
    
    Rm315SwitchThreeThirdCommandListener(final Rm315SwitchThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(final View v) {
        Rm315SwitchThreeActivity.openEditButton(this.activity,
                4);
    }
}
