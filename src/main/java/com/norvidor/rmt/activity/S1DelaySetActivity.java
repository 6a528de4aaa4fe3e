/*
 * Lets the user turn a keep time on or off and pick its hours and minutes, starting from the
 * S1CloudIftttInfo passed in the "INTENT_ACTION" extra.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.S1CloudIftttInfo;
import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.WheelView;

public class S1DelaySetActivity extends TitleActivity {

    CheckBox                      enableCheck;
    LinearLayout                  timeLayout;
    WheelView                     hourWheel;
    WheelView                     minWheel;

    /**
     * Supplied by the caller; onCreate reads its enable flag, hour and minute to fill the
     * controls.
     */
    S1CloudIftttInfo              keepInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s1_delay_set_layout);
        setTitle(R.string.s1_set_keep_time, R.color.white);
        setBackVisible(R.drawable.back_white, R.color.white);

        keepInfo = (S1CloudIftttInfo) getIntent().getSerializableExtra("INTENT_ACTION");
        enableCheck = (CheckBox) findViewById(R.id.btn_delay_enable);
        timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        hourWheel = (WheelView) findViewById(R.id.wheel_hour);
        minWheel = (WheelView) findViewById(R.id.wheel_min);

        enableCheck.setOnCheckedChangeListener(new DelayEnableListener(this));
        setRightButtonOnClick(R.string.save, R.color.white, new DelaySaveClick(this));
        // Both adapters start at 0, so a wheel's item index equals the hour or minute it shows,
        // and keepHour and keepMin can be passed straight to setCurrentItem below.
        hourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        minWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        hourWheel.setCyclic(true);
        minWheel.setCyclic(true);
        hourWheel.setLabel(getString(R.string.alert_hour));
        minWheel.setLabel(getString(R.string.alert_min));
        hourWheel.setVisibleItems(5);
        minWheel.setVisibleItems(5);
        // A keepEnable of 1 checks the box; any other value leaves it unchecked.
        enableCheck.setChecked(keepInfo.getKeepEnable() == 1 ? true : false);
        // A change listener only fires when setChecked changes the state, so the layout's
        // visibility is set here directly for both outcomes.
        if (enableCheck.isChecked()) {
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
        hourWheel.setCurrentItem(keepInfo.getKeepHour());
        minWheel.setCurrentItem(keepInfo.getKeepMin());
    }

}
