/*
 * Click handler for energy-menu tab 4 that calls showTab(4) only when tab 4 is not already
 * selected, so repeated clicks on it do nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class EnergyMenuTab4Listener extends DelayedClickListener {
    EnergyMenuTab4Listener(SpMiniPlusEnergyMenuActitivty activity) {
        this.activity = activity;
    }
    
    @Override
    public final void doOnClick(View view) {
        if (activity.selectedTab != 4) {
            activity.showTab(4);
        }
    }
    
    final SpMiniPlusEnergyMenuActitivty activity;
}
