/*
 * Left-menu demo entry: a tap opens DemoActivity through the shared openActivity helper. The
 * handler is written as DelayedClickListener's doOnClick hook instead of onClick.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.activity.DemoActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class MenuLeftDemoClick extends DelayedClickListener {
  final MenuLeftFragment fragment;

    MenuLeftDemoClick(MenuLeftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(View view) {
        // Passes the fragment and the DemoActivity class to MenuLeftFragment.openActivity.
        MenuLeftFragment.openActivity(fragment, DemoActivity.class);
    }
}
