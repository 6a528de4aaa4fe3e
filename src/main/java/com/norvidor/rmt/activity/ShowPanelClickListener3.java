/*
 * Click handler on HonyarSlV2Activity that opens the scene settings panel.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class ShowPanelClickListener3 extends DelayedClickListener {

    ShowPanelClickListener3(HonyarSlV2Activity honyarslv2activity) {
        activity = honyarslv2activity;
    }

    @Override
    public final void doOnClick(View view) {
        // Swaps the control panel for the scene panel.
        activity.controlLayout.setVisibility(View.GONE);
        // The control panel is set to GONE so it leaves the layout, while hiding the scene panel
        // only uses INVISIBLE.
        activity.setSceneLayout.setVisibility(View.VISIBLE);
    }
    final HonyarSlV2Activity activity;
}
