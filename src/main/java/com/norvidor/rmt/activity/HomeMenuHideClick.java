package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HomeMenuHideClick extends DelayedClickListener {

    final S1HomeActivity activity;

    HomeMenuHideClick(S1HomeActivity s1HomeActivity) {
        activity = s1HomeActivity;
    }

    @Override
    public final void doOnClick(View view) {
        // Opens the sliding menu with the linkage list before hiding the overflow layout.
        activity.showMenu();
        activity.s1MoreLayout.setVisibility(View.GONE);
    }
}
