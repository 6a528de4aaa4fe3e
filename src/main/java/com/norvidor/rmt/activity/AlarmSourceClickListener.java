package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AlarmSourceClickListener extends DelayedClickListener {
    final M1AlarmSetActivity activity;

    AlarmSourceClickListener(M1AlarmSetActivity alarmSetActivity) {
        activity = alarmSetActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // Started without a result. The chosen source comes back through onNewIntent when
        // SourceItemClickListener starts M1AlarmSetActivity again.
        Intent intent = new Intent(activity, M1AlarmSourceActivity.class);
        intent.putExtra("INTENT_TYPE", activity.alarmInfo.getUrl());
        activity.startActivity(intent);
    }
}
