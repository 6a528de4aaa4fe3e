package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AddTimerClickListener2 extends DelayedClickListener {
    final HonyarMs4TimerListActivity activity;

    AddTimerClickListener2(HonyarMs4TimerListActivity honyarms4timerlistactivity) {
        activity = honyarms4timerlistactivity;
    }

    @Override
    public final void doOnClick(View v) {
        // subDevice + 1 is passed to the callback, which uses it as the index into the delay
        // state.
        int i = HonyarMs4TimerListActivity.subDevice + 1;
        byte[] abyte0 = activity.dataParse.getHonyarMsSwitchDelayStatusBytes();
        activity.sender.sendData(activity.device, abyte0, new QueryDelayStateCallback(activity, i));
    }

}
