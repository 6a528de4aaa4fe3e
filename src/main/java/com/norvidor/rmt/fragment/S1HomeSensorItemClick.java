/*
 * Tapping a sensor row opens S1SingleSensorHistoryActivity, with that sensor from sensorList as
 * the INTENT_ACTION extra.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.activity.S1SingleSensorHistoryActivity;

import java.io.Serializable;

final class S1HomeSensorItemClick implements android.widget.AdapterView.OnItemClickListener {
  final S1HomeFragment fragment;

    S1HomeSensorItemClick(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes sensorList directly, so the rows must line up with the list. The
        // Serializable cast throws ClassCastException for an element that does not implement it.
        intent.putExtra("INTENT_ACTION", (Serializable) fragment.sensorList.get(position));
        intent.setClass(fragment.getActivity(), S1SingleSensorHistoryActivity.class);
        fragment.startActivity(intent);
    }
}
