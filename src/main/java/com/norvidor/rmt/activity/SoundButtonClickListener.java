/*
 * Passes a tapped sound button's number, parsed from its String tag, to
 * RmSoundActivity.onButtonClick.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class SoundButtonClickListener implements View.OnClickListener {
    final RmSoundActivity activity;

    SoundButtonClickListener(RmSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RmSoundActivity.onButtonClick(activity, Integer.parseInt((String) v.getTag()));
    }
}
