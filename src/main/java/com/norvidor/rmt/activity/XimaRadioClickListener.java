/*
 * Throttled click handler that opens XimaSearchActivity, passing the list screen's boundSource as
 * the INTENT_ACTION extra.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XimaRadioClickListener extends DelayedClickListener {

    final XiMaLaYaRadioListActivity activity;

    XimaRadioClickListener(final XiMaLaYaRadioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(activity, XimaSearchActivity.class);
        // The value is read at click time, so it holds whatever boundSource is when the button is
        // pressed.
        intent.putExtra("INTENT_ACTION", activity.boundSource);
        activity.startActivity(intent);
    }
}
