/*
 * Lets the user skip login: a tap opens HomePageActivity and then stores skip_login as true in the
 * activity's settingUnit preferences.
 */
package com.norvidor.rmt.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class LoginSkipClickHandler extends DelayedClickListener {

    final AccountLoginAfterLoadingActivity activity;

    LoginSkipClickHandler(final AccountLoginAfterLoadingActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        AppHelper.startActivityWithAnimation(this.activity.context, HomePageActivity.class);
        // commit writes synchronously on this thread, so the flag is saved before doOnClick
        // returns, even though the home screen was requested first.
        final SharedPreferences.Editor editor = this.activity.settingUnit.prefs.edit();
        editor.putBoolean("skip_login", true);
        editor.commit();

    }
}
