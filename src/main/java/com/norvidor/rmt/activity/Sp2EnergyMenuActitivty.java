/*
 * Shows electricity statistics in four tabs, today, week, month and year, each hosting a separate
 * child activity inside the ViewFlipper through the LocalActivityManager. Each tab button gets its
 * own listener class holding this activity. showTab maps index 1-4 to a child activity class.
 * animateToTab then slides the arrow indicator from the old tab to the new one, recolours the body
 * and buttons, and swaps the flipper's content. currentTab carries the selected tab between calls
 * and starts at 1, matching the showTab(1) call in onCreate.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.Settings;

public class Sp2EnergyMenuActitivty extends TitleActivity {

    private Button     todayButton;

    private Button     weeksButton;

    private Button     monthButton;

    private Button     yearButton;

    private ViewFlipper energyFlipper;

    private LinearLayout bodyLayout;

    View        todayArrow;

    View        weeksArrow;

    View        monthArrow;

    View        yearArrow;

    /**
     * The indicator that animateToTab slides horizontally under the selected tab.
     */
    View        moveArrowUp;

    /**
     * 1-based tab index: 1 today, 2 week, 3 month, 4 year, matching showTab's cases.
     */
    int         currentTab = 1;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp2_energy_layout);
        setTitle(R.string.electricity_statistics);
        setBackVisible();

        todayButton = (Button)findViewById(R.id.btn_energy_today);
        weeksButton = (Button)findViewById(R.id.btn_energy_weeks);
        monthButton = (Button)findViewById(R.id.btn_energy_month);
        yearButton = (Button)findViewById(R.id.btn_energy_year);
        energyFlipper = (ViewFlipper)findViewById(R.id.energy_boady);
        bodyLayout = (LinearLayout)findViewById(R.id.body_layout);
        moveArrowUp = findViewById(R.id.move_arrow_up);
        todayArrow = findViewById(R.id.today_arrow);
        weeksArrow = findViewById(R.id.weeks_arrow);
        monthArrow = findViewById(R.id.month_arrow);
        yearArrow = findViewById(R.id.year_arrow);

        todayButton.setOnClickListener(new Sp2EnergyModeOneClickListener(this));
        weeksButton.setOnClickListener(new Sp2EnergyModeTwoClickListener(this));
        monthButton.setOnClickListener(new Sp2EnergyModeThreeClickListener(this));
        yearButton.setOnClickListener(new Sp2EnergyModeFourClickListener(this));

        showTab(1);
    }

    /**
     * Indexes outside 1-4 hit the default case and change nothing.
     */
    final void showTab( int index ) {
        Intent intent = new Intent();

        switch (index) {
            case 1:
                intent.setClass(this, Sp2EnergyTodayActivity.class);
                animateToTab(intent, index);
                break;
            case 2:
                intent.setClass(this, Sp2EnergyWeekActivity.class);
                animateToTab(intent, index);
                break;
            case 3:
                intent.setClass(this, Sp2EnergyMonthActivity.class);
                animateToTab(intent, index);
                break;
            case 4:
                intent.setClass(this, Sp2EnergyYearActivity.class);
                animateToTab(intent, index);
                break;
            default:
                break;
        }
    }

    private void animateToTab( Intent intent, int index ) {
        // Each tab takes a quarter of the screen width, and the arrow's x is the tab's centre
        // minus half the arrow width: with a 1080-pixel screen and a 40-pixel arrow, tab 1 gives
        // 135 - 20 = 115 and tab 3 gives 540 + 135 - 20 = 655.
        final int itemWidth = Settings.screenWidth / 4;
        // Before layout getWidth() returns 0, so the first call from onCreate centres on the
        // arrow's left edge; there currentTab and index are both 1, so fromX equals toX and the
        // arrow does not move.
        int fromX = itemWidth * (currentTab - 1) + itemWidth / 2 - moveArrowUp.getWidth() / 2;
        int toX = itemWidth * (index - 1) + itemWidth / 2 - moveArrowUp.getWidth() / 2;
        // Copies taken before currentTab is updated, so the listener receives both the tab left
        // and the tab entered.
        final int fromAnimIndex = currentTab;
        final int toAnimIndex = index;
        // Moves along x only, in pixels relative to the arrow's laid-out position; y stays 0.
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
        anim.setDuration(300);
        anim.setAnimationListener(new Sp2EnergyTabAnimationListener(this, fromAnimIndex, toAnimIndex));
        moveArrowUp.startAnimation(anim);
        // Updated only after fromX was computed from the old value.
        if (currentTab != index) {
            currentTab = index;
        }

        int current = currentTab;

        // Background colour and the pressed button follow the new currentTab; each button not
        // selected gets its normal image.
        if (1 == current) {
            bodyLayout.setBackgroundColor(getResources().getColor(R.color.energy_day_bg));
        }
        if (2 == current) {
            bodyLayout.setBackgroundColor(getResources().getColor(R.color.energy_week_bg));
        }
        if (3 == current) {
            bodyLayout.setBackgroundColor(getResources().getColor(R.color.energy_month_bg));
        }
        if (4 == current) {
            bodyLayout.setBackgroundColor(getResources().getColor(R.color.energy_year_bg));
        }
        if (1 == current) {
            todayButton.setBackgroundResource(R.drawable.btn_energy_today_press);
        } else {
            todayButton.setBackgroundResource(R.drawable.btn_energy_today_normal);
        }
        if (2 == current) {
            weeksButton.setBackgroundResource(R.drawable.btn_energy_weeks_press);
        } else {
            weeksButton.setBackgroundResource(R.drawable.btn_energy_weeks_normal);
        }
        if (3 == current) {
            monthButton.setBackgroundResource(R.drawable.btn_energy_month_press);
        } else {
            monthButton.setBackgroundResource(R.drawable.btn_energy_month_normal);
        }
        if (4 == current) {
            yearButton.setBackgroundResource(R.drawable.btn_energy_year_press);
        } else {
            yearButton.setBackgroundResource(R.drawable.btn_energy_year_normal);
        }

        // The tab index as a string is the child activity's id in the local activity manager, and
        // that activity window's decor view is what the flipper shows.
        View view = getLocalActivityManager().startActivity(String.valueOf(index), intent).getDecorView();
        // Clearing first leaves the new view as the flipper's only child, so showNext stays on it.
        energyFlipper.removeAllViews();
        energyFlipper.addView(view);
        energyFlipper.showNext();

    }
}
