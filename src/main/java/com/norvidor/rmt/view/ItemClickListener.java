/*
 * Click handler bound to one row index of a timer-type adapter; its doOnClick opens the help
 * dialog for that index through the adapter's static helper.
 */
package com.norvidor.rmt.view;

import android.view.View;

/**
 * 条目点击监听
 */
final class ItemClickListener extends DelayedClickListener {
    final TimerTypeAdapter owner;
    final int index;

    ItemClickListener(TimerTypeAdapter owner, int positon){
        this.owner = owner;
        this.index = positon;
    }
    @Override
    public final void doOnClick(View v) {
        TimerTypeAdapter.showTypeHelpDialog(owner, owner.context, index);
    }
}
