/*
 * Left-menu buy entry: a tap opens BuyActivity through MenuLeftFragment.openActivity. Unlike the
 * entries built on DelayedClickListener, it implements View.OnClickListener directly.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.activity.BuyActivity;

final class MenuLeftBuyClick implements android.view.View.OnClickListener {
  final MenuLeftFragment fragment;

    MenuLeftBuyClick(MenuLeftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Passes the fragment and the BuyActivity class to MenuLeftFragment.openActivity.
        MenuLeftFragment.openActivity(fragment, BuyActivity.class);
    }
}
