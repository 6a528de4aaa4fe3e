/*
 * Click handler for energy-menu tab 1 that calls showTab(1) only when tab 1 is not already
 * selected, so repeated clicks on it do nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class EnergyMenuTab1Listener extends DelayedClickListener {
    EnergyMenuTab1Listener(SpMiniPlusEnergyMenuActitivty activity) {
        this.activity = activity;
    }
    
    @Override
    public final void doOnClick(View view) {
        if (activity.selectedTab != 1) {
            activity.showTab(1);
        }
    }
    
    final SpMiniPlusEnergyMenuActitivty activity;
}
