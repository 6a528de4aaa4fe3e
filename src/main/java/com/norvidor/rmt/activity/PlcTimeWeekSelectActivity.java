/*
 * Lets the user pick the repeat days of a PLC schedule from an int array passed in the "WEEK"
 * extra, one entry per day. The day labels are wired with index 0 for Monday through index 6 for
 * Sunday. Each label, and the all-days label, has its own listener that receives this activity,
 * and the save button gets a confirm listener. refreshDays redraws every check mark from weekDays.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

/**
 * PLC周期选择界面
 *
 */
public class PlcTimeWeekSelectActivity extends TitleActivity {

    private TextView allDayText;
    private TextView sunText   ;
    private TextView monText   ;
    private TextView tuesText  ;
    private TextView wedText   ;
    private TextView thurText  ;
    private TextView friText   ;
    private TextView satText   ;

    /**
     * Package-private so the listeners can reach them; allSelected is recomputed on each
     * refreshDays call.
     */
    boolean allSelected;
    int[]   weekDays   ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.plc_week_select_layout);

        allDayText      = (TextView)findViewById(R.id.tv_week_select_all);
        sunText         = (TextView)findViewById(R.id.tv_week_select_sun);
        monText         = (TextView)findViewById(R.id.tv_week_select_mon);
        tuesText        = (TextView)findViewById(R.id.tv_week_select_tues);
        wedText         = (TextView)findViewById(R.id.tv_week_select_wed);
        thurText        = (TextView)findViewById(R.id.tv_week_select_thur);
        friText         = (TextView)findViewById(R.id.tv_week_select_fri);
        satText         = (TextView)findViewById(R.id.tv_week_select_sat);

        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setBackVisible(R.drawable.back_white, R.color.white);

        setTitle(R.string.plc_repeat  , R.color.white);

        // The array needs at least seven entries, since refreshDays reads indexes 0 to 6 with no
        // checks.
        weekDays = getIntent().getIntArrayExtra("WEEK");

        setRightButtonOnClick(R.string.save, R.color.white, new WeekSelectConfirmListener(this));
        allDayText.setOnClickListener(new WeekSelectAllToggleListener(this));
        // Each listener's digit follows the array index, not the on-screen order, so Sunday uses
        // WeekDay6 and Monday uses WeekDay0.
        sunText.setOnClickListener(new WeekDay6ToggleListener(this));
        monText.setOnClickListener(new WeekDay0ToggleListener(this));
        tuesText.setOnClickListener(new WeekDay1ToggleListener(this));
        wedText.setOnClickListener(new WeekDay2ToggleListener(this));
        thurText.setOnClickListener(new WeekDay3ToggleListener(this));
        friText.setOnClickListener(new WeekDay4ToggleListener(this));
        satText.setOnClickListener(new WeekDay5ToggleListener(this));

        refreshDays();
    }

    final void refreshDays() {
        // allSelected ends true only if none of the seven entries is 0; the loop stops at the
        // first 0.
        allSelected = true;
        for(int i=0 ; i<7 ; i++) {
            if(weekDays[i] == 0) {
                allSelected = false;
                break;
            }
        }
        if(allSelected) {
            setDayChecked(allDayText, true);
        }else {
            setDayChecked(allDayText, false);
        }

        // A day is marked only when its entry is exactly 1. For example, {1,1,1,1,1,0,1} marks
        // every day except Saturday and leaves the all-days label unmarked.
        if(weekDays[6] == 1) {
            setDayChecked(sunText, true);
        }else {
            setDayChecked(sunText, false);
        }
        if(weekDays[0] == 1) {
            setDayChecked(monText, true);
        }else {
            setDayChecked(monText, false);
        }
        if(weekDays[1] == 1) {
            setDayChecked(tuesText, true);
        }else {
            setDayChecked(tuesText, false);
        }
        if(weekDays[2] == 1) {
            setDayChecked(wedText, true);
        }else {
            setDayChecked(wedText, false);
        }
        if(weekDays[3] == 1) {
            setDayChecked(thurText, true);
        }else {
            setDayChecked(thurText, false);
        }
        if(weekDays[4] == 1) {
            setDayChecked(friText, true);
        }else {
            setDayChecked(friText, false);
        }
        if(weekDays[5] == 1) {
            setDayChecked(satText, true);
        }else {
            setDayChecked(satText, false);
        }
    }

    /**
     * Sets or clears the select drawable on the right edge of the label, the only visual sign of
     * the checked state.
     */
    private static void setDayChecked(TextView view, boolean isChecked) {
        if(isChecked) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select, 0);
        }else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
