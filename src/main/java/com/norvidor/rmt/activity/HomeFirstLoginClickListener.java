package com.norvidor.rmt.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.DelayedClickListener;

final class HomeFirstLoginClickListener extends DelayedClickListener {
    final M1HomeActivity activity;

    HomeFirstLoginClickListener(M1HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // From logged out, the first tap only logs in. A later tap marks first login done and
        // stores it as "m1_first_login".
        if(!activity.loginUnit.session.isLoggedIn()) {
            activity.loginUnit.session.setLoggedIn(true);
        } else {
            activity.loginUnit.session.setFirstLoginDone(true);
            SharedPreferences.Editor editor = RmtApplaction.settingUnit.prefs.edit();
            editor.putBoolean("m1_first_login", true);
            // commit() writes synchronously before returning.
            editor.commit();
        }
    }
}
