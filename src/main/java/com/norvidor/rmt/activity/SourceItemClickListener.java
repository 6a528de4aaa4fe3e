/*
 * The picker keeps the chosen source in sourceType and refreshes its list so the choice shows. It
 * then sends the same source value to the alarm editor as INTENT_ACTION and closes itself.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


final class SourceItemClickListener implements AdapterView.OnItemClickListener {
    final M1AlarmSourceActivity activity;

    SourceItemClickListener(M1AlarmSourceActivity alarmSourceActivity) {
        activity = alarmSourceActivity;
    }

    /**
     * Records the tapped source, then hands it to the open M1AlarmSetActivity (singleTask). The
     * position must index bindSources.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.sourceType = activity.bindSources.get(position).getSource();
        activity.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.setClass(activity, M1AlarmSetActivity.class);
        intent.putExtra("INTENT_ACTION", activity.bindSources.get(position).getSource());
        activity.startActivity(intent);
        // Finishing after startActivity removes the picker, so going back from the alarm editor
        // does not return to it.
        activity.finish();
    }
}
