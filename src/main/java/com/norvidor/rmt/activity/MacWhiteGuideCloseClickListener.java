/*
 * Closes the guide screen on click by finishing its activity; the click arrives through
 * DelayedClickListener's doOnClick hook rather than onClick.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MacWhiteGuideCloseClickListener extends DelayedClickListener  {
    final MacWhiteGuideActivity activity;

    MacWhiteGuideCloseClickListener(MacWhiteGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.finish();
    }
}
