/*
 * Casts the clicked view's tag to String, parses it as a button index and passes it to the TV
 * screen's selection method; a non-String tag fails the cast.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RmAppTvClickHandler extends DelayedClickListener {
    final SelectRmAppTvActivity activity;

    RmAppTvClickHandler(SelectRmAppTvActivity activity) {
        this.activity = activity;
    }

    public final void doOnClick(View view) {
        int index = Integer.parseInt((String) view.getTag());
        SelectRmAppTvActivity.onButtonSelected(activity, index);
    }
}
