package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Reveals the activity's overflow layout. Clicks never hide it again.
 */
final class ActivityClickListener extends DelayedClickListener {

    final A1Activity activity;

    ActivityClickListener(A1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        activity.a1MoreLayout.setVisibility(View.VISIBLE);
    }
}
