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
        // Refreshes the menu list before hiding the overflow layout.
        activity.menuHolder.listView.refresh(true);
        activity.s1MoreLayout.setVisibility(View.GONE);
    }
}
