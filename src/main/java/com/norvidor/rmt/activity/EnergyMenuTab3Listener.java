/*
 * Click handler for energy-menu tab 3 that calls showTab(3) only when tab 3 is not already
 * selected, so repeated clicks on it do nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class EnergyMenuTab3Listener extends DelayedClickListener {
    EnergyMenuTab3Listener(SpMiniPlusEnergyMenuActitivty activity) {
        this.activity = activity;
    }
    
    @Override
    public final void doOnClick(View view) {
        if (activity.selectedTab != 3) {
            activity.showTab(3);
        }
    }
    
    final SpMiniPlusEnergyMenuActitivty activity;
}
