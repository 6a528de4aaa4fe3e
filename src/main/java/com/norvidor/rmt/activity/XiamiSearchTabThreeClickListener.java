/*
 * Switches the search screen to type 3 when the third tab is clicked. Clicking it while type 3 is
 * already current skips selectType entirely.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XiamiSearchTabThreeClickListener extends DelayedClickListener {

    final XiamiSearchActivity activity;

    XiamiSearchTabThreeClickListener(XiamiSearchActivity xiamiSearchActivity) {
        this.activity = xiamiSearchActivity;
    }

    @Override
    public final void doOnClick(View v) {
        if (this.activity.currentType != 3) {
            XiamiSearchActivity.selectType(this.activity, 3);
        }
    }
}
