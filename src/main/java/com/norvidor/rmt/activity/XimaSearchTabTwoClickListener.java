/*
 * Switches the search screen to type 2 when the second tab is clicked. A click on the tab already
 * selected does nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XimaSearchTabTwoClickListener extends DelayedClickListener {

    final XimaSearchActivity activity;

    XimaSearchTabTwoClickListener(XimaSearchActivity ximaSearchActivity) {
        this.activity = ximaSearchActivity;
    }

    @Override
    public final void doOnClick(View v) {
        if (this.activity.currentType != 2) {
            this.activity.selectType(2);
        }
    }
}
