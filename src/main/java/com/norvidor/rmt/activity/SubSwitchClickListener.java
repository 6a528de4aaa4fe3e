/*
 * Toggles the main light switch on HonyarSlV2Activity, keeping colorEnabled, the switch icon and
 * the brightness and colour temperature seek bars in step.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SubSwitchClickListener extends DelayedClickListener {

    SubSwitchClickListener(HonyarSlV2Activity honyarslv2activity) {
        activity = honyarslv2activity;
    }

    @Override
    public final void doOnClick(View view) {
        // Turning off also clears sceneEnabled, resets the background switch and hides the colour
        // views, so the scene stays off while the main light is off.
        if (activity.colorEnabled) {
            activity.colorEnabled = false;
            activity.sceneEnabled = false;
            activity.mainLightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_off, 0);
            activity.bgLightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_off, 0);
            activity.lightSeekBar.setVisibility(View.GONE);
            activity.temSeekBar.setVisibility(View.GONE);
            activity.colorPicker.setVisibility(View.GONE);
            activity.colorShowLayout.setVisibility(View.GONE);
            return;
        } else {
            // Turning on leaves sceneEnabled and the background switch as they are, so the colour
            // views stay hidden.
            activity.colorEnabled = true;
            activity.mainLightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_on, 0);
            activity.lightSeekBar.setVisibility(View.VISIBLE);
            activity.temSeekBar.setVisibility(View.VISIBLE);
            return;
        }
    }

    final HonyarSlV2Activity activity;
}
