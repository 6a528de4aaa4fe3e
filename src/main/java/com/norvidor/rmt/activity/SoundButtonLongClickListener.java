package com.norvidor.rmt.activity;

import android.view.View;

final class SoundButtonLongClickListener implements View.OnLongClickListener {
    final RmSoundActivity activity;

    SoundButtonLongClickListener(RmSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // String.valueOf accepts any tag, but its text must still parse as an integer.
        int buttonIndex = Integer.parseInt(String.valueOf(v.getTag()));
        RmSoundActivity.showTimerMenu(activity, buttonIndex);

        // Returning true consumes the press, so the normal click does not also fire.
        return true;
    }
}
