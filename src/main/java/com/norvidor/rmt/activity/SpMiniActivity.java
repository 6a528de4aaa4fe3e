/*
 * Hosts a device's pages in a ViewPager under a row of tab labels, choosing the pages from the
 * current device's type. onCreate fills the fragments list before creating the pager adapter,
 * which reads that list for both count and items. For the SP3S and SP_MINI_PLUS2 types an energy
 * presenter is created, and its low-rate time range is pushed again on every resume. The activity
 * finishes when no current device is set.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.BLEnergyConsumptionPresenter;
import com.norvidor.rmt.common.DevPowerDataSource;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.fragment.BaseFragment;
import com.norvidor.rmt.fragment.SpEnergyFragment;
import com.norvidor.rmt.fragment.SpMiniControlFragment;
import com.norvidor.rmt.fragment.SpMiniTimerTaskFragment;
import com.norvidor.rmt.fragment.SpMiniV2ControlFragment;
import com.norvidor.rmt.fragment.SpMiniV2HistoryFragment;
import com.norvidor.rmt.fragment.SpMiniV2TimerTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class SpMiniActivity extends TitleFrameActivity {

	TextView 				timerView;
	TextView 				historyView;
	TextView 				controlView;
	TextView				energyView;
	ViewPager 				viewPager;
	ManageDevice 			device;
	private LinearLayout 	tableLayout;
	SpMiniV2HistoryFragment historyFragment;
	private SpEnergyFragment energyFragment;
	
	/**
	 * Left null except for the energy-capable types; onResume tests it before use.
	 */
	public DevPowerDataSource presenter;
	
	/**
	 * Pages in tab order. FragmentPagerAdapter caches fragments by position, so the list is filled
	 * once in onCreate and not changed afterwards.
	 */
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter
	{

		public TabFragmentPagerAdapter(FragmentManager fm) 
		{
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) 
		{
			return fragments.get(position);
		}

		@Override
		public int getCount() 
		{
			return fragments.size();
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spmini_layout);
		setTitleColor(Color.WHITE);
		mReturnButton.setVisibility(View.VISIBLE);
		mReturnButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_white, 0, 0, 0);
		mReturnButton.setTextColor(Color.WHITE);
		device = RmtApplaction.currentDevice;
		// Without a current device there is nothing to show, so the activity closes before
		// touching any views.
		if (device == null) {
			finish();
			return;
		}
		tableLayout = (LinearLayout) findViewById(R.id.table_layout);
		tableLayout.setBackgroundColor(getResources().getColor(R.color.sp_mini_bar_bg_green));
		controlView = (TextView) findViewById(R.id.control_view);
		timerView = (TextView) findViewById(R.id.timer_view);
		historyView = (TextView) findViewById(R.id.history_view);
		energyView = (TextView) findViewById(R.id.energy_view);
		viewPager = (ViewPager) findViewById(R.id.view_page);
		controlView.setOnClickListener(new SpMiniFirstTabClickListener(this));
		timerView.setOnClickListener(new SpMiniSecondTabClickListener(this));
		historyView.setOnClickListener(new SpMiniThirdTabClickListener(this));
		energyView.setOnClickListener(new SpMiniHistoryTabClickListener(this));
		viewPager.setOnPageChangeListener(new SpMiniPageChangeListener(this));
		SpMiniSettingsClickListener clickListener = new SpMiniSettingsClickListener(this);
		mRightAddButton.setImageResource(R.drawable.more_white);
		mRightAddButton.setVisibility(View.VISIBLE);
		mRightAddButton.setOnClickListener(clickListener);

		// The device type picks the pages. SP_MINI gets the original control and timer fragments.
		// The V2 group, including any type strictly between SP_MINI2_OEM_MIN and SP_MINI2_OEM_MAX,
		// gets the V2 pair. SP_MINI_PLUS adds a history page and shows its tab, and the SP3S and
		// SP_MINI_PLUS2 types add an energy page. A type matching none of these leaves the pager
		// empty.
		if (device.getDeviceType() == DeviceType.SP_MINI) {
			fragments.add(new SpMiniControlFragment());
			fragments.add(new SpMiniTimerTaskFragment());
		} else if (device.getDeviceType() == DeviceType.SP_MINI_V2 || device.getDeviceType() == DeviceType.SP_MINI_HYC 
				|| device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2
				|| (device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX) || device.getDeviceType() == DeviceType.SP_MINI_CC) {
			fragments.add(new SpMiniV2ControlFragment());
			fragments.add(new SpMiniV2TimerTaskFragment());
		} else if(device.getDeviceType() == DeviceType.SP_MINI_PLUS) {
			historyView.setVisibility(View.VISIBLE);
			fragments.add(new SpMiniV2ControlFragment());
			fragments.add(new SpMiniV2TimerTaskFragment());
			historyFragment = new SpMiniV2HistoryFragment();
			fragments.add(historyFragment);
		} else if(device.getDeviceType() == DeviceType.SP3S_EU || device.getDeviceType() == DeviceType.SP3S_US 
				|| device.getDeviceType() == DeviceType.SP_MINI_PLUS2) {
			// presenter is non-null only for these types, and onResume relies on that to decide
			// whether to refresh it. The low-rate time range is passed as the day's start and end
			// times.
			presenter = new BLEnergyConsumptionPresenter(this);
			String[] timeZoneAndUnitPrice = RmtApplaction.settingUnit.getLowTimeRange();
			presenter.saveSetting(timeZoneAndUnitPrice[0],timeZoneAndUnitPrice[1]);
			energyView.setVisibility(View.VISIBLE);
			fragments.add(new SpMiniV2ControlFragment());
			fragments.add(new SpMiniV2TimerTaskFragment());
			energyFragment = new SpEnergyFragment();
			fragments.add(energyFragment);
			// With three pages, an offscreen limit of 2 keeps all of them alive whichever page is
			// shown, so the energy fragment is not destroyed when the first page is selected.
			viewPager.setOffscreenPageLimit(2);
		}

		TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checks the application's current device rather than the device field, so clearing it
		// elsewhere closes this screen on the next resume.
		if (RmtApplaction.currentDevice == null) {
			finish();
		} else {
			String deviceTitle = device.getDeviceName();
			mTitle.setText(deviceTitle);
			// Reloads the low-rate range on each resume, so a range changed while this screen was
			// in the background reaches the presenter.
			if(presenter != null)
			{
				String[] timeZoneAndUnitPrice = RmtApplaction.settingUnit.getLowTimeRange();
				presenter.saveSetting(timeZoneAndUnitPrice[0],timeZoneAndUnitPrice[1]);
			}
		}
	}
}
