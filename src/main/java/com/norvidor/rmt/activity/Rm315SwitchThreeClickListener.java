/*
 * Sends the tapped button's code. The view tag, turned into a string and parsed as an int, is the
 * button index, so a missing or non-numeric tag throws NumberFormatException.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class Rm315SwitchThreeClickListener implements View.OnClickListener {
    
    private final Rm315SwitchThreeActivity activity;
    
    Rm315SwitchThreeClickListener(final Rm315SwitchThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final int tag = Integer.parseInt(String.valueOf(v.getTag()));
        Rm315SwitchThreeActivity.sendButtonCode(this.activity, tag);
    }
}
