/*
 * Toggles the background light switch on HonyarSlV2Activity, keeping sceneEnabled, the switch icon
 * and the colour views in step. Switching off hides the colour picker and its display.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class MasterSwitchClickListener extends DelayedClickListener {

    MasterSwitchClickListener(HonyarSlV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        // Turning off touches only the background light's views, so colorEnabled, the main light
        // icon and the seek bars keep their current state.
        if (activity.sceneEnabled) {
            activity.sceneEnabled = false;
            activity.bgLightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_off, 0);
            activity.colorPicker.setVisibility(View.GONE);
            activity.colorShowLayout.setVisibility(View.GONE);
            return;
        } else {
            // Turning on also forces colorEnabled and shows the seek bars, so scene mode never
            // shows without the main light on.
            activity.sceneEnabled = true;
            activity.colorEnabled = true;
            activity.bgLightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_on, 0);
            activity.mainLightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.switch_on, 0);
            activity.colorPicker.setVisibility(View.VISIBLE);
            activity.colorShowLayout.setVisibility(View.VISIBLE);
            activity.lightSeekBar.setVisibility(View.VISIBLE);
            activity.temSeekBar.setVisibility(View.VISIBLE);
            return;
        }
    }

    final HonyarSlV2Activity activity;

}
