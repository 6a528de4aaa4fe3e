/*
 * Left-menu share entry: a tap opens ShareAppDataActivity through the shared openActivity helper.
 * The handler is written as the doOnClick hook of DelayedClickListener.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.activity.ShareAppDataActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class MenuLeftShareClick extends DelayedClickListener {
    final MenuLeftFragment fragment;

    MenuLeftShareClick(MenuLeftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(View view) {
        // Passes the fragment and the ShareAppDataActivity class to MenuLeftFragment.openActivity.
        MenuLeftFragment.openActivity(fragment, ShareAppDataActivity.class);
    }
}
