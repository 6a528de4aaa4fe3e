/*
 * Switches between four energy-period child fragments (today, week, month, year) under a row of
 * tab buttons. The tab row, arrow and line are shown only when an account with a user id and login
 * session exists; then tab 1 is selected at once, otherwise no child is added. selectTab creates
 * each child on first use and keeps it in the fragments map by tab number. It swaps the child into
 * the energy_boady container, slides the arrow from the old tab to the new one and recolours the
 * body and buttons. currentTab holds the tab shown and is what later calls compare against.
 */
package com.norvidor.rmt.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.SpMiniActivity;
import com.norvidor.rmt.common.Settings;

import java.util.HashMap;

/**
 * sp用电fragment
 */
public class SpEnergyFragment extends BaseFragment {
    
    View   moveArrow, todayArrow, weeksArrow, monthArrow, yearArrow;
    /**
     * Starts at 0, which matches no tab, so the first selectTab call always runs. The map has no
     * entry for 0, so nothing is hidden on that call.
     */
    private int  currentTab;
    private Button todayButton, weeksButton, monthButton, yearButton;
    private View  lineView;
    private LinearLayout           bodyLayout;
    /**
     * Keyed by tab numbers 1 to 4. A child is built once and reused on every later switch to that
     * tab.
     */
    private HashMap<Integer, BaseFragment> fragments = new HashMap<Integer, BaseFragment>();
    private SpMiniActivity activity;
    
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        
        View contentView = inflater.inflate(R.layout.sp2_energy_layout, parentView, false);
        // The cast requires an SpMiniActivity host, whose support fragment manager selectTab uses.
        activity = (SpMiniActivity) getActivity();
        todayButton = (Button) contentView.findViewById(R.id.btn_energy_today);
        weeksButton = (Button) contentView.findViewById(R.id.btn_energy_weeks);
        monthButton = (Button) contentView.findViewById(R.id.btn_energy_month);
        yearButton = (Button) contentView.findViewById(R.id.btn_energy_year);
        bodyLayout = (LinearLayout) contentView.findViewById(R.id.body_layout);
        lineView = contentView.findViewById(R.id.line_view);
        moveArrow = contentView.findViewById(R.id.move_arrow_up);
        todayArrow = contentView.findViewById(R.id.today_arrow);
        weeksArrow = contentView.findViewById(R.id.weeks_arrow);
        monthArrow = contentView.findViewById(R.id.month_arrow);
        yearArrow = contentView.findViewById(R.id.year_arrow);
        
        todayButton.setOnClickListener(new SpEnergyTab1ClickListener(this));
        weeksButton.setOnClickListener(new SpEnergyTab2ClickListener(this));
        monthButton.setOnClickListener(new SpEnergyTab3ClickListener(this));
        yearButton.setOnClickListener(new SpEnergyTab4ClickListener(this));
        
        // All four checks must pass: an account unit, a loaded account, a non-empty user id and a
        // non-empty login session. If any fails, the tabs stay hidden and selectTab is never
        // called here, so the body has no child fragment.
        if ((RmtApplaction.userInfoUnit != null) && (RmtApplaction.userInfoUnit.loadAccount() != null) && !TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId()) && !TextUtils.isEmpty(RmtApplaction.userInfoUnit.loadAccount().getLoginsession())) {
            todayButton.setVisibility(View.VISIBLE);
            weeksButton.setVisibility(View.VISIBLE);
            monthButton.setVisibility(View.VISIBLE);
            yearButton.setVisibility(View.VISIBLE);
            moveArrow.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            selectTab(1);
        } else {
            todayButton.setVisibility(View.GONE);
            weeksButton.setVisibility(View.GONE);
            monthButton.setVisibility(View.GONE);
            yearButton.setVisibility(View.GONE);
            moveArrow.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        
        return contentView;
    }
    
    final void selectTab(int tab) {
        
        // Selecting the tab already shown does nothing, so repeated clicks neither rebuild the
        // transaction nor restart the animation.
        if (currentTab != tab) {
            
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            
            BaseFragment preFragment = fragments.get(currentTab);
            
            if (preFragment != null) {
                
                // Hiding a fragment does not pause it, so onPause is called by hand. For the today
                // tab this cancels its refresh timer.
                preFragment.onPause();
                ft.hide(preFragment);
            }
            
            BaseFragment currFragment = fragments.get(tab);
            if (currFragment == null) {
                if (tab == 1) {
                    currFragment = new SpEnergyTodayFragment();
                } else if (tab == 2) {
                    currFragment = new SpEnergyWeekFragment();
                } else if (tab == 3) {
                    currFragment = new SpEnergyMonthFragment();
                } else if (tab == 4) {
                    currFragment = new SpEnergyYearFragment();
                } else {
                    // A tab number outside 1 to 4 returns before commit, so currentTab and the
                    // buttons stay as they were.
                    return;
                }
                fragments.put(tab, currFragment);
            }
            // replace removes whatever else sits in the container; show undoes an earlier hide of
            // a cached child.
            ft.replace(R.id.energy_boady, currFragment);
            ft.show(currFragment);
            ft.commit();
            
            int pre = currentTab;
            int curr = tab;
            // Each tab takes a quarter of the screen and the arrow is centred in it. With a 1080
            // px screen and a 40 px arrow, moving from tab 1 to tab 3 gives mWidth 270, fromX 0 +
            // 135 - 20 = 115 and toX 135 + 540 - 20 = 655. On the first call pre is 0, so fromX is
            // -155 and the arrow slides in from the left.
            int mWidth = Settings.screenWidth / 4;
            int fromX = (pre - 1) * mWidth + mWidth / 2 - moveArrow.getWidth() / 2;
            int toX = mWidth / 2 + (curr - 1) * mWidth - moveArrow.getWidth() / 2;
            TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
            animation.setDuration(300);
            // The listener receives both the old and the new tab number; the animation itself only
            // moves the arrow for 300 ms.
            animation.setAnimationListener(new SpEnergyTabAnimationListener(this, pre, curr));
            moveArrow.startAnimation(animation);
            
            // Each tab has its own body background colour.
            if (1 == tab) {
                bodyLayout.setBackgroundColor(getResources().getColor(R.color.energy_day_bg));
            }
            if (2 == tab) {
                bodyLayout.setBackgroundColor(getResources().getColor(R.color.energy_week_bg));
            }
            if (3 == tab) {
                bodyLayout.setBackgroundColor(getResources().getColor(R.color.energy_month_bg));
            }
            if (4 == tab) {
                bodyLayout.setBackgroundColor(getResources().getColor(R.color.energy_year_bg));
            }
            
            // Exactly one button ends up with its pressed image; the other three are set back to
            // normal.
            if (1 == tab) {
                todayButton.setBackgroundResource(R.drawable.btn_energy_today_press);
            } else {
                todayButton.setBackgroundResource(R.drawable.btn_energy_today_normal);
            }
            if (2 == tab) {
                weeksButton.setBackgroundResource(R.drawable.btn_energy_weeks_press);
            } else {
                weeksButton.setBackgroundResource(R.drawable.btn_energy_weeks_normal);
            }
            if (3 == tab) {
                monthButton.setBackgroundResource(R.drawable.btn_energy_month_press);
            } else {
                monthButton.setBackgroundResource(R.drawable.btn_energy_month_normal);
            }
            if (4 == tab) {
                yearButton.setBackgroundResource(R.drawable.btn_energy_year_press);
            } else {
                yearButton.setBackgroundResource(R.drawable.btn_energy_year_normal);
            }
            // Updated last, because pre above must still hold the old tab for the animation.
            currentTab = tab;
        }
    }
}
