/*
 * Tapping a row of the black-device list opens PlcUserBlackDeviceDetailActivity, with that device
 * attached as the INTENT_DEVICE extra.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.activity.PlcUserBlackDeviceDetailActivity;

import java.io.Serializable;

final class PLCBlackDeviceItemClick implements android.widget.AdapterView.OnItemClickListener {
  final PLCBlackDeviceFragment fragment;

    PLCBlackDeviceItemClick(PLCBlackDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), PlcUserBlackDeviceDetailActivity.class);
        // The cast makes putExtra store the device as Serializable; an element that does not
        // implement it throws ClassCastException here.
        intent.putExtra("INTENT_DEVICE", (Serializable) fragment.blackDevices.get(position));
        fragment.startActivity(intent);
    }
}
