/*
 * Click handler for energy-menu tab 2 that calls showTab(2) only when tab 2 is not already
 * selected, so repeated clicks on it do nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class EnergyMenuTab2Listener extends DelayedClickListener {
    EnergyMenuTab2Listener(SpMiniPlusEnergyMenuActitivty activity) {
        this.activity = activity;
    }
    
    @Override
    public final void doOnClick(View view) {
        if (activity.selectedTab != 2) {
            activity.showTab(2);
        }
    }
    
    final SpMiniPlusEnergyMenuActitivty activity;
}
