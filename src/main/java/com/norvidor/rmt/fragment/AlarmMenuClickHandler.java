/*
 * Menu click handler that opens M1AlarmListActivity through the static M1MenuFragment.openActivity
 * helper, passing its owning fragment; the work runs in doOnClick, which DelayedClickListener
 * calls.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.activity.M1AlarmListActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class AlarmMenuClickHandler extends DelayedClickListener {
    
    AlarmMenuClickHandler(M1MenuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void doOnClick(View view) {
        M1MenuFragment.openActivity(fragment, M1AlarmListActivity.class);
    }
    
    final M1MenuFragment fragment;
    
}
