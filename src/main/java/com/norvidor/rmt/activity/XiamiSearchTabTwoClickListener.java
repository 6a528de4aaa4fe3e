/*
 * Switches the search screen to type 2 when the second tab is clicked. Clicking it while type 2 is
 * already current does nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XiamiSearchTabTwoClickListener extends DelayedClickListener {

    final XiamiSearchActivity activity;

    XiamiSearchTabTwoClickListener(XiamiSearchActivity xiamiSearchActivity) {
        this.activity = xiamiSearchActivity;
    }

    @Override
    public final void doOnClick(View v) {
        if (this.activity.currentType != 2) {
            XiamiSearchActivity.selectType(this.activity, 2);
        }
    }
}
