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
        // With the menu hidden, the tap only opens it for the guide. A later tap closes it again and
        // stores the guide as seen under "m1_first_login".
        if(!activity.getSlidingMenu().isMenuShowing()) {
            activity.showMenu();
        } else {
            activity.showContent();
            SharedPreferences.Editor editor = RmtApplaction.settingUnit.prefs.edit();
            editor.putBoolean("m1_first_login", true);
            // commit() writes synchronously before returning.
            editor.commit();
        }
    }
}
