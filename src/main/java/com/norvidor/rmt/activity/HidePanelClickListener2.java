/*
 * Goes back from the scene panel to the control panel. INVISIBLE keeps the scene panel's space in
 * the layout, unlike a GONE view.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HidePanelClickListener2 extends DelayedClickListener {

    HidePanelClickListener2(HonyarSlV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        activity.controlLayout.setVisibility(View.VISIBLE);
        activity.setSceneLayout.setVisibility(View.INVISIBLE);
    }

    final HonyarSlV2Activity activity;
}
