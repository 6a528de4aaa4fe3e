/*
 * Closes S1PartsBeApplyActivity on cancel without setting a result, so the caller gets no
 * selection back.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PartsBeApplyCancelClick extends DelayedClickListener {

    final S1PartsBeApplyActivity activity;

    PartsBeApplyCancelClick(S1PartsBeApplyActivity s1PartsBeApplyActivity) {
        activity = s1PartsBeApplyActivity;
    }

    @Override
    public final void doOnClick(View view) {
        activity.finish();
    }
}
