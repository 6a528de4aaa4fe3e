/*
 * Delayed click handler that asks before toggling sleep mode. When the device reports sleep mode
 * 1, it shows the close prompt with value 0; otherwise it shows the enable prompt with value 1,
 * both through showSourceDialog.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SleepModeClickListener extends DelayedClickListener
{
    M1HomeFragment        fragment;
    
    SleepModeClickListener(M1HomeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doOnClick(View v)
    {
        if (this.fragment.deviceInfo.getSleepMode() == 1)
        {
            this.fragment.showSourceDialog(0, R.string.sleep_mode_close_hint);
        }
        else
        {
            this.fragment.showSourceDialog(1, R.string.sleep_mode_hint);
        }
    }
}
