/*
 * Opens S1PartsBeApplyActivity for a result under request code 2, so its reply can be told apart
 * from those of the screens started with codes 1 and 3.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PartsBeAppliedClick extends DelayedClickListener {

    final S1SetPartsInfoActivity activity;

    PartsBeAppliedClick(S1SetPartsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        Intent intent = new Intent();
        intent.setClass(activity, S1PartsBeApplyActivity.class);
        activity.startActivityForResult(intent, 2);
    }

}
