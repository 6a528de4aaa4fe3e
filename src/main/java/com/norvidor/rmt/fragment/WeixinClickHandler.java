/*
 * Click handler that opens WeixinControlListActivity from MenuLeftFragment.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.WeixinControlListActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class WeixinClickHandler extends DelayedClickListener {
    
    WeixinClickHandler(MenuLeftFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void doOnClick(View view) {
        
        // This resets the shared RmtApplaction.currentDevice to null first, so the opened screen
        // does not inherit the previously selected device.
        RmtApplaction.currentDevice = null;
        
        MenuLeftFragment.openActivity(fragment, WeixinControlListActivity.class);
    }
    
    final MenuLeftFragment fragment;
    
}
