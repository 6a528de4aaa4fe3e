package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.fragment.M1AlarmListFragment.AlarmAdapter;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1AlarmInfo;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.norvidor.rmt.view.DelayedClickListener;

/**
 * The switch of one alarm row: flips the alarm's enable flag and sends the whole alarm list to
 * the M1, then redraws the list when the M1 answers.
 */
final class AlarmEnableClickListener extends DelayedClickListener implements JSONScoketAccessor.ResultCallback {
    final AlarmAdapter adapter;
    final M1AlarmInfo  alarmInfo;

    AlarmEnableClickListener(AlarmAdapter adapter, M1AlarmInfo alarmInfo) {
        this.adapter = adapter;
        this.alarmInfo = alarmInfo;
    }

    @Override
    public void doOnClick(View view) {
        alarmInfo.setEnable(alarmInfo.getEnable() == 1 ? 0 : 1);
        new JSONScoketAccessor(adapter.fragment.getActivity()).sendAsync(RmtApplaction.currentDevice,
                M1AlarmListFragment.toQueryResult(adapter.fragment.alarms), HttpBaseResult.class, this);
    }

    @Override
    public <T> void onResult(T result) {
        adapter.notifyDataSetChanged();
    }
}
