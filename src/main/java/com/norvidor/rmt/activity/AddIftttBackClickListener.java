package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AddIftttBackClickListener extends DelayedClickListener {
    final A1AddIFTTTActivity activity;

    AddIftttBackClickListener(A1AddIFTTTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // Back here refreshes the view instead of finishing the activity.
        this.activity.refreshView();
    }
}
