/*
 * Closes the search screen when its back control is clicked, by finishing the activity held from
 * construction.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XimaSearchBackClickListener extends DelayedClickListener {

    final XimaSearchActivity activity;

    XimaSearchBackClickListener(XimaSearchActivity ximaSearchActivity) {
        this.activity = ximaSearchActivity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.finish();
    }
}
