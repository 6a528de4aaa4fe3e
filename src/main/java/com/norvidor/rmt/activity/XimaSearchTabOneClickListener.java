/*
 * Switches the search screen to type 1 when the first tab is clicked. A click on the tab already
 * selected does nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XimaSearchTabOneClickListener extends DelayedClickListener {

    final XimaSearchActivity activity;

    XimaSearchTabOneClickListener(XimaSearchActivity ximaSearchActivity) {
        this.activity = ximaSearchActivity;
    }

    @Override
    public final void doOnClick(View v) {
        if (this.activity.currentType != 1) {
            this.activity.selectType(1);
        }
    }
}
