/*
 * Opens S1PartsBeUsedActivity from the parts info screen for a result under request code 1,
 * distinct from the codes 2 and 3 used by the sibling clicks.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PartsBeUsedClick extends DelayedClickListener {

    final S1SetPartsInfoActivity activity;

    PartsBeUsedClick(S1SetPartsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        Intent intent = new Intent();
        intent.setClass(activity, S1PartsBeUsedActivity.class);
        activity.startActivityForResult(intent, 1);
    }

}
