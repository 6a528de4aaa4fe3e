/*
 * Hosts four energy-statistics screens (today, week, month, year) behind four tab labels and shows
 * one at a time inside a ViewFlipper. Each label's click listener is given the activity. showTab
 * maps tab numbers 1 to 4 to an activity class, which is started through the LocalActivityManager.
 * That activity's window view then replaces the flipper's content. selectedTab is the shared
 * state: embedActivity updates it and restyles all four labels from it, so only the current tab is
 * blue. onCreate opens tab 1.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norvidor.neutralapp.R;

public class SpMiniPlusEnergyMenuActitivty extends TitleActivity {
    
    private TextView        todayButton, weekButton, monthButton, yearButton;
    private ViewFlipper     flipper;
    private LinearLayout    bodyLayout;
    
    /**
     * Holds the tab number, 1 to 4, that was last shown. It starts at 1, which matches the first
     * showTab call in onCreate.
     */
    int                     selectedTab = 1;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spmini_plus_energy_layout);
        setTitle(R.string.electricity_statistics);
        setBackVisible();
        
        todayButton = (TextView) this.findViewById(R.id.btn_energy_today);
        weekButton = (TextView) this.findViewById(R.id.btn_energy_weeks);
        monthButton = (TextView) this.findViewById(R.id.btn_energy_month);
        yearButton = (TextView) this.findViewById(R.id.btn_energy_year);
        
        flipper = (ViewFlipper) this.findViewById(R.id.energy_boady);
        
        bodyLayout = (LinearLayout) this.findViewById(R.id.body_layout);
        
        todayButton.setOnClickListener(new EnergyMenuTab1Listener(this));
        weekButton.setOnClickListener(new EnergyMenuTab2Listener(this));
        monthButton.setOnClickListener(new EnergyMenuTab3Listener(this));
        yearButton.setOnClickListener(new EnergyMenuTab4Listener(this));
        
        // This must run after all four labels are found, because embedActivity styles each of
        // them.
        showTab(1);
    }
    
    /**
     * Numbers other than 1 to 4 fall through the switch and change nothing, so selectedTab and the
     * shown view stay as they were.
     */
    final void showTab(int tabIndex) {
        Intent intent = new Intent();
        
        switch (tabIndex) {
            case 1:
                intent.setClass(this, SpMiniPlusEnergyTodayActivity.class);
                embedActivity(intent, tabIndex);
                break;
            case 2:
                intent.setClass(this, SpMiniPlusEnergyWeekActivity.class);
                embedActivity(intent, tabIndex);
                break;
            case 3:
                intent.setClass(this, SpMiniPlusEnergyMonthActivity.class);
                embedActivity(intent, tabIndex);
                break;
            case 4:
                intent.setClass(this, SpMiniPlusEnergyYearActivity.class);
                embedActivity(intent, tabIndex);
                break;
        }
    }
    
    private void embedActivity(Intent intent, int index) {
        // This check only skips a redundant write. The labels are restyled and the activity is
        // started again even when the same tab is chosen twice.
        if (selectedTab != index) {
            selectedTab = index;
        }
        
        // Each label is tested on its own. The selected one gets a blue background with white
        // text, and the other three get a white background with gray text.
        if (1 == selectedTab) {
            todayButton.setBackgroundColor(getResources().getColor(R.color.spmini_plus_energy_blue));
            todayButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            todayButton.setBackgroundColor(getResources().getColor(R.color.white));
            todayButton.setTextColor(getResources().getColor(R.color.spmini_plus_energy_gray));
        }
        if (2 == selectedTab) {
            weekButton.setBackgroundColor(getResources().getColor(R.color.spmini_plus_energy_blue));
            weekButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            weekButton.setBackgroundColor(getResources().getColor(R.color.white));
            weekButton.setTextColor(getResources().getColor(R.color.spmini_plus_energy_gray));
        }
        if (3 == selectedTab) {
            monthButton.setBackgroundColor(getResources().getColor(R.color.spmini_plus_energy_blue));
            monthButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            monthButton.setBackgroundColor(getResources().getColor(R.color.white));
            monthButton.setTextColor(getResources().getColor(R.color.spmini_plus_energy_gray));
        }
        if (4 == selectedTab) {
            yearButton.setBackgroundColor(getResources().getColor(R.color.spmini_plus_energy_blue));
            yearButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            yearButton.setBackgroundColor(getResources().getColor(R.color.white));
            yearButton.setTextColor(getResources().getColor(R.color.spmini_plus_energy_gray));
        }
        
        // Each tab is started under its own id, which is the tab number as text.
        Window window = getLocalActivityManager().startActivity(String.valueOf(index), intent);
        View wView = window.getDecorView();
        // The old content is removed first so the flipper holds a single child. showNext then
        // displays that one view.
        flipper.removeAllViews();
        flipper.addView(wView);
        flipper.showNext();
    }
}
