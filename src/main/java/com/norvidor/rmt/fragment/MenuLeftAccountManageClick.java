/*
 * Left-menu account entry: a tap opens the account management screen through
 * MenuLeftFragment.openActivity. The handler is written as the doOnClick hook of
 * DelayedClickListener, not as onClick.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.activity.AccountManageActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class MenuLeftAccountManageClick extends DelayedClickListener {
  final MenuLeftFragment fragment;

    MenuLeftAccountManageClick(MenuLeftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(View view) {
        // Passes the fragment and the AccountManageActivity class to MenuLeftFragment.openActivity.
        MenuLeftFragment.openActivity(fragment, AccountManageActivity.class);
    }
}
