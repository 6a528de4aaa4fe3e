/*
 * Click handler for adding an alarm. It opens M1AlarmSetActivity with the current alarm list, or
 * shows a toast once the activity's list already holds ten entries.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

final class AlarmAddClick extends DelayedClickListener {
    final M1AlarmListActivity activity;

    AlarmAddClick(M1AlarmListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // With 9 alarms the set screen opens. With 10 or more, only the max-length toast appears.
        if (this.activity.alarms.size() < 10) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("INTENT_LIST", (ArrayList) this.activity.alarms);
            // INTENT_TYPE carries the current size, which is the next free index.
            // AlarmItemClickListener fills the same key with an existing item's position.
            intent.putExtra("INTENT_TYPE", this.activity.alarms.size());
            intent.setClass(this.activity, M1AlarmSetActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        AppHelper.showToastRes(this.activity, R.string.m1_max_alram_length);
    }

}
