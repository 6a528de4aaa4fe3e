/*
 * Menu click handler that opens M1VersionActivity through the static M1MenuFragment.openActivity
 * helper, passing its owning fragment; the work runs in doOnClick, which DelayedClickListener
 * calls.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.activity.M1VersionActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class VersionMenuClickHandler extends DelayedClickListener {
    
    VersionMenuClickHandler(M1MenuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void doOnClick(View view) {
        M1MenuFragment.openActivity(fragment, M1VersionActivity.class);
    }
    
    final M1MenuFragment fragment;
    
}
