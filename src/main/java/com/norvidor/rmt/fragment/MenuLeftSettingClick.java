/*
 * Left-menu settings entry: a tap opens SettingActivity through MenuLeftFragment.openActivity. It
 * implements View.OnClickListener directly rather than extending DelayedClickListener.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.activity.SettingActivity;

final class MenuLeftSettingClick implements android.view.View.OnClickListener {
  final MenuLeftFragment fragment;

    MenuLeftSettingClick(MenuLeftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Passes the fragment and the SettingActivity class to MenuLeftFragment.openActivity.
        MenuLeftFragment.openActivity(fragment, SettingActivity.class);
    }
}
