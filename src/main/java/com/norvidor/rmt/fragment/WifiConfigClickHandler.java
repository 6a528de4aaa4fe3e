/*
 * Click handler that chooses which Wi-Fi setup screen to open from MenuLeftFragment, based on the
 * application-wide RmtApplaction.isScanPaused flag.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.WifiConfigActivity;
import com.norvidor.rmt.activity.WifiFastConfigActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class WifiConfigClickHandler extends DelayedClickListener {
    
    WifiConfigClickHandler(MenuLeftFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void doOnClick(View view) {
        
        // When scanning is paused the fast-config activity opens. Otherwise the regular
        // WifiConfigActivity opens.
        if (RmtApplaction.isScanPaused) {
            MenuLeftFragment.openActivity(fragment, WifiFastConfigActivity.class);
        } else {
            MenuLeftFragment.openActivity(fragment, WifiConfigActivity.class);
        }
        
    }
    
    final MenuLeftFragment fragment;
    
}
