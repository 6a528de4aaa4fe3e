package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class A1SetEnvironmentClickListener extends DelayedClickListener
{
    final A1SetEnvironmentActivity activity;


    A1SetEnvironmentClickListener(A1SetEnvironmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // sensorType is read when the click happens, so startSelectValue gets the activity's value at
        // that moment.
        A1SetEnvironmentActivity.startSelectValue(activity, activity.sensorType);
    }
}
