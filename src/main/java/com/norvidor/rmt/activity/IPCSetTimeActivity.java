/*
 * Edits the start time, end time and repeat interval of a CameraIFTTT passed in the "IFTTT" extra,
 * then hands it back. Four cyclic wheels, hours 0 to 23 and minutes 0 to 59, are seeded from the
 * rule. Listener objects given this activity handle wheel changes and clicks. saveAndReturn puts
 * the rule back in "IFTTT" with result code 2, one of the codes IPCSetIFTTTActivity accepts for
 * request 100.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.CameraIFTTT;
import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.WheelView;

public class IPCSetTimeActivity extends TitleActivity {

    LinearLayout startTimeLayout;
    LinearLayout endTimeLayout;
    LinearLayout startWheelLayout;
    LinearLayout endWheelLayout;

    TextView     startTimeText;
    TextView     endTimeText;

    WheelView    startHourWheel;
    WheelView    startMinWheel;
    WheelView    endHourWheel;
    WheelView    endMinWheel;

    private Button     intervalButton;
    private TextView   intervalText;
    private RelativeLayout intervalLayout;

    CameraIFTTT  ifttt;


    /**
     * The result is set before back(), so the caller's onActivityResult receives the edited rule.
     */
    static void saveAndReturn(IPCSetTimeActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("IFTTT", activity.ifttt);
        activity.setResult(2, intent);
        activity.back();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_set_time_layout);

        // The caller must supply the rule; every value shown below is read from it.
        ifttt = (CameraIFTTT)getIntent().getSerializableExtra("IFTTT");

        startTimeLayout = (LinearLayout)findViewById(R.id.layout_starttime);
        endTimeLayout = (LinearLayout)findViewById(R.id.layout_endtime);
        startWheelLayout = (LinearLayout)findViewById(R.id.layout_startwheel);
        endWheelLayout = (LinearLayout)findViewById(R.id.layout_endwheel);

        startTimeText = (TextView)findViewById(R.id.tv_starttime);
        endTimeText = (TextView)findViewById(R.id.tv_endtime);

        startHourWheel = (WheelView)findViewById(R.id.wheel_starthour);
        startMinWheel = (WheelView)findViewById(R.id.wheel_startmin);
        endHourWheel = (WheelView)findViewById(R.id.wheel_endhour);
        endMinWheel = (WheelView)findViewById(R.id.wheel_endmin);

        intervalButton = (Button)findViewById(R.id.btn_interval);
        intervalText = (TextView)findViewById(R.id.interval_time);
        intervalLayout = (RelativeLayout)findViewById(R.id.interval_time_layout);

        startTimeLayout.setOnClickListener(new StartTimeClickListener2(this));
        endTimeLayout.setOnClickListener(new EndTimeClickListener2(this));

        startHourWheel.addChangedListener(new StartHourChangedListener(this));
        startMinWheel.addChangedListener(new StartMinChangedListener(this));
        endHourWheel.addChangedListener(new EndHourChangedListener(this));
        endMinWheel.addChangedListener(new EndMinChangedListener(this));

        intervalButton.setOnClickListener(new IntervalClickListener(this));
        intervalLayout.setOnClickListener(new IntervalLayoutClickListener(this));

        // Each wheel gets a range starting at 0, two-digit formatting, cyclic scrolling and five
        // visible items. The stored hour and minute are later passed straight in as item
        // positions.
        startHourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        startHourWheel.setCyclic(true);
        startHourWheel.setVisibleItems(5);
        startHourWheel.setLabel(getString(R.string.alert_hour));
        startMinWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        startMinWheel.setCyclic(true);
        startMinWheel.setVisibleItems(5);

        startMinWheel.setLabel(getString(R.string.alert_min));
        endHourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        endHourWheel.setCyclic(true);
        endHourWheel.setVisibleItems(5);
        endHourWheel.setLabel(getString(R.string.alert_hour));
        endMinWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        endMinWheel.setCyclic(true);
        endMinWheel.setVisibleItems(5);
        endMinWheel.setLabel(getString(R.string.alert_min));

        setBackVisible();
        setRightButtonOnClick(R.string.save, new TimeSaveClickListener(this));

        startHourWheel.setCurrentItem(ifttt.getStartHour());
        startMinWheel.setCurrentItem(ifttt.getStartMin());
        endHourWheel.setCurrentItem(ifttt.getEndHour());
        endMinWheel.setCurrentItem(ifttt.getEndMin());

        // The summary texts use the same zero padding, e.g. hour 7 and minute 5 show as 07:05.
        startTimeText.setText(String.format("%02d:%02d", ifttt.getStartHour(), ifttt.getStartMin()));
        endTimeText.setText(String.format("%02d:%02d", ifttt.getEndHour(), ifttt.getEndMin()));

        refreshInterval();
    }


    /**
     * A zero interval turns the switch off and hides the interval row; any other value shows it.
     * The text is refreshed in both cases using integer division by 60, e.g. 300 gives 5 and 90
     * gives 1.
     */
    final void refreshInterval() {
        if (ifttt.getInterval() == 0) {
            intervalButton.setBackgroundResource(R.drawable.switch_off);
            intervalLayout.setVisibility(View.GONE);
        } else {
            intervalButton.setBackgroundResource(R.drawable.switch_on);
            intervalLayout.setVisibility(View.VISIBLE);
        }

        intervalText.setText(getString(R.string.format_minute, ifttt.getInterval() / 60));
    }
}
