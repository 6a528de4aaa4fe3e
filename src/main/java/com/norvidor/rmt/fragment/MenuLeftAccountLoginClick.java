/*
 * Left-menu login entry: a tap opens the account login screen through the shared
 * MenuLeftFragment.openActivity helper. The handler is written as DelayedClickListener's doOnClick
 * hook rather than as a plain onClick.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.activity.AccountLoginActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class MenuLeftAccountLoginClick extends DelayedClickListener {
    final MenuLeftFragment fragment;

    MenuLeftAccountLoginClick(MenuLeftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(View view) {
        // Passes the fragment and the AccountLoginActivity class to MenuLeftFragment.openActivity.
        MenuLeftFragment.openActivity(fragment, AccountLoginActivity.class);
    }
}
