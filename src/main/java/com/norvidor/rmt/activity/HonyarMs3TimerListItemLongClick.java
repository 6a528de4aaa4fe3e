/*
 * Long-pressing a row shows the delete_task_hint dialog with a HonyarMs3TimerListDeleteCallback
 * bound to that row's position. Returning true consumes the long press, so no plain click follows
 * it.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class HonyarMs3TimerListItemLongClick implements AdapterView.OnItemLongClickListener {
    final HonyarMs3TimerListActivity activity;

    HonyarMs3TimerListItemLongClick(HonyarMs3TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialogs.showMessageRes(activity, R.string.delete_task_hint, new HonyarMs3TimerListDeleteCallback(this, position));
        return true;
    }
}
