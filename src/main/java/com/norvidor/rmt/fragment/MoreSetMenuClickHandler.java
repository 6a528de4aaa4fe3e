/*
 * Menu click handler that opens M1MoreSetActivity through the static M1MenuFragment.openActivity
 * helper, passing its owning fragment; the work runs in doOnClick, which DelayedClickListener
 * calls.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.activity.M1MoreSetActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class MoreSetMenuClickHandler extends DelayedClickListener {
    
    MoreSetMenuClickHandler(M1MenuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void doOnClick(View view) {
        M1MenuFragment.openActivity(fragment, M1MoreSetActivity.class);
    }
    
    final M1MenuFragment fragment;
    
}
