/*
 * Shows a smart plug's energy use for one month of the current year as a line graph, bars and
 * totals. A month is picked from a gallery listing January through the current month.
 * QueryEnergyTask asks the device for that month's daily list and for today's readings in 5-minute
 * slots. For the current month it builds today's entry from those slots and pads the list to the
 * month's length. It then fills energyInfos, which updateMonthView sums and draws. Energy values
 * are kept as integers scaled by 100000, and every display divides by that factor.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2AutoSaveInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2DetailEnergy;
import cn.com.broadlink.blnetworkdataparse.BLSP2EnergyInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2EnergyList;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.GalleyAdapter;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.BarGraph;
import com.norvidor.rmt.view.CircleProgress;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.RegionItem;
import com.norvidor.rmt.view.ScaleView;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;

import java.util.ArrayList;
import java.util.Calendar;

public class Sp2EnergyMonthActivity extends BaseActivity{
	TextView useTimeView;
	TextView expenditureMoneyView;
	TextView totalPowerView;
	TextView autoSavePercentView;
	TextView standbyPowerView;
	private TextView expenditureView;
	
	SpminiPlusEnergyLineGraph energyGraph;
	private Gallery timeGallery;
	ScaleView scaleView;
	BarGraph autoSaveBar;
	CircleProgress standbyProgress;
	private GalleyAdapter monthAdapter;
	
	private ArrayList<String> monthNames = new ArrayList<String>();
	
	/**
	 * One entry per day of the selected month; QueryEnergyTask clears and refills it and
	 * updateMonthView reads it.
	 */
	ArrayList<BLSP2EnergyInfo> energyInfos = new ArrayList<BLSP2EnergyInfo>();
	ManageDevice device;
	BLNetworkDataParse dataParser;
	boolean ready = true;
	/**
	 * -1 means the threshold has not been read yet; QueryEnergyTask fetches it at most once and
	 * keeps the value for later queries.
	 */
	private int standbyThreshold = -1;
	SettingUnit settingUnit;
	Handler handler = new Handler();
	Runnable refreshRunnable = new Sp2EnergyMonthRefreshRunnable(this);
	int monthCount;
	
	/**
	 * Takes the month number as its only parameter; its result is the last SendDataResultInfo
	 * received, or null when a request got no reply.
	 */
	final class QueryEnergyTask extends AsyncTask {
		MyProgressDialog progressDialog;

		@Override
		protected final Object doInBackground(Object[] params) {
			// The month is 1-based, matching the Calendar.MONTH + 1 checks below, and is requested
			// for the current calendar year.
			Integer[] iparams = (Integer[]) params;
			Calendar cal = Calendar.getInstance();
			SendDataResultInfo info = RmtApplaction.networkUnit.sendData(
					device.getDeviceMac(),
					dataParser.BLSP2GetMonthEnergyBytes(
							cal.get(Calendar.YEAR),iparams[0]
							), 2, 3, 2);
			// Today's readings are requested only after the month request succeeds, so a failed
			// month request is what gets returned.
			if (info != null && info.resultCode == 0) {
				SendDataResultInfo dayResult = RmtApplaction.networkUnit.sendData(
						device.getDeviceMac(),
						dataParser.BLSP2GetDayEnergyBytes(), 2, 3, 2);
				if (dayResult != null && dayResult.resultCode == 0) {
					BLSP2EnergyList list = dataParser.BLSP2GetEnergyListResultParse(info.data);
					energyInfos.clear();
					if (list != null) {
						energyInfos.addAll(list.energyList);
					}
					BLSP2DetailEnergy detailEnergy = dataParser.BLSP2GetDayEnergyResultParse(dayResult.data);
					if (detailEnergy != null) {
						int hourInt = AppHelper.getCurrentHour();
						int minuteInt = AppHelper.getCurrentMinute();
						// Number of 5-minute slots elapsed since midnight, e.g. 13:47 gives (13 *
						// 60 + 47) / 5 = 165.
						int index = (hourInt * 60 + minuteInt) / 5;
						
						String[] times = settingUnit.getLowTimeRange();
						
						// Converts the "HH:MM" start and end of the low-tariff range to minutes
						// since midnight, e.g. "22:30" gives 1350.
						int startTime = (Integer.parseInt(times[0].split(":")[0]) * 60 + Integer.parseInt(times[0].split(":")[1]));
						int endTime = (Integer.parseInt(times[1].split(":")[0]) * 60 + Integer.parseInt(times[1].split(":")[1]));
						
						if (standbyThreshold == -1) {
							SendDataResultInfo standbyResult = RmtApplaction.networkUnit.sendData(
									device.getDeviceMac(),
									dataParser.BLSP2GetStandbyPowerBytes(), 2, 3, 2);
					
							if (standbyResult != null) {
								BLSP2AutoSaveInfo standbyInfo = dataParser.BLSP2GetStandbyPowerResultParse(standbyResult.data);
								if (standbyInfo != null) {
									standbyThreshold = standbyInfo.standbyPower;
								}
							}
						}
						
						int highWattHour = 0;
						int lowWattHour = 0;
						
						int standbyTime = 0;
						
						// Walks back from the last array element, taken as the current slot, over
						// index slots; hm is the minute of day of slot i, 5 minutes earlier per
						// step back.
						for (int i = detailEnergy.energy.length - 1; i > detailEnergy.energy.length - 1 - index; i--) {
							int hm = hourInt * 60 + minuteInt - (detailEnergy.energy.length - 1 - i) * 5;
							
							// Range within one day: only minutes strictly between start and end
							// are low tariff.
							if (startTime < endTime) {
								if (hm > startTime &&
										hm < endTime) {
									// Converts a reading to scaled energy for one 5-minute slot,
									// e.g. 60000000 gives 60 * 5 / 60 * 100000 = 500000. The
									// compound += onto an int truncates each addition.
									lowWattHour += (detailEnergy.energy[i] / 1000.0f / 1000.0f) * 5.0f / 60.0f * 100000;
								} else {
									highWattHour += (detailEnergy.energy[i] / 1000.0f / 1000.0f) * 5.0f / 60.0f * 100000;
								}
								
								// Counts 5-minute slots whose reading / 1000 is above the
								// threshold. If the threshold fetch failed it stays -1, so every
								// non-negative reading counts.
								if ((detailEnergy.energy[i] / 1000.0f) > standbyThreshold) {
									standbyTime += 5;
								}
							} else {
								// Range that wraps past midnight, e.g. 22:00 to 06:00: minutes
								// from end to start inclusive are high tariff and all others are
								// low.
								if (hm >= endTime &&
										hm <= startTime) {
									highWattHour += (detailEnergy.energy[i] / 1000.0f / 1000.0f) * 5.0f / 60.0f * 100000;
								} else {
									lowWattHour += (detailEnergy.energy[i] / 1000.0f / 1000.0f) * 5.0f / 60.0f * 100000;
								}
								
								if ((detailEnergy.energy[i] / 1000.0f) > standbyThreshold) {
									standbyTime += 5;
								}
							}
						}
						
						// For the current month, today's entry goes after the entries from the month list.
						BLSP2EnergyInfo energy = new BLSP2EnergyInfo();
						energy.peakEnergy = highWattHour;
						energy.lowEnergy = lowWattHour;
						energy.onTime = standbyTime;
						if (iparams[0] == cal.get(Calendar.MONTH) + 1) {
							energyInfos.add(energy);
						}
						
						if (iparams[0] == cal.get(Calendar.MONTH) + 1) {
							// Pads with empty entries up to the days in this month. With 14
							// entries and 30 days, i runs 15..30 and adds 16 entries, giving 30.
							for (int i = energyInfos.size() + 1; i <= Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH); i ++) {
								BLSP2EnergyInfo energyInfo = new BLSP2EnergyInfo();
								energyInfos.add(energyInfo);
							}
						}
					}
				}
				// When both requests succeeded, the day result decides what onPostExecute shows.
				info = dayResult;
			}
			return info;
		}

		@Override
		protected final void onPostExecute(Object result) {
			SendDataResultInfo info = (SendDataResultInfo) result;
			super.onPostExecute(info);
			progressDialog.dismiss();
			// A null result means no reply arrived.
			if (info == null) {
				AppHelper.showToastRes(Sp2EnergyMonthActivity.this,
						R.string.err_network);
				return;
			}
			if (info.resultCode != 0) {
				AppHelper.showToast(Sp2EnergyMonthActivity.this,
						ErrorCodeMessages.getErrorMessage(Sp2EnergyMonthActivity.this,info.getResultCode()));
				return;
			}
			
			// Only a fully successful query redraws the view, so on error the previous graph
			// stays.
			updateMonthView();
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// Shown before doInBackground starts and dismissed first in onPostExecute.
			progressDialog = MyProgressDialog.show(Sp2EnergyMonthActivity.this);
			MyProgressDialog.setMessage(R.string.querying);
			progressDialog.show();
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp2_energy_content_layout);
		settingUnit = new SettingUnit(this);
		device = RmtApplaction.currentDevice;
		dataParser = BLNetworkDataParse.getInstance();
		
		useTimeView = (TextView) findViewById(R.id.use_time);
		expenditureMoneyView = (TextView) findViewById(R.id.expenditure_money);
		totalPowerView = (TextView) findViewById(R.id.total_power);
		autoSavePercentView = (TextView) findViewById(R.id.auto_save_percent);
		standbyPowerView = (TextView) findViewById(R.id.standby_power);
		expenditureView = (TextView) findViewById(R.id.tv_sp2_expenditure);
		scaleView = (ScaleView) findViewById(R.id.scale_view);
		energyGraph = (SpminiPlusEnergyLineGraph) findViewById(R.id.energy_graph);
		autoSaveBar = (BarGraph) findViewById(R.id.auto_save_bar);
		timeGallery = (Gallery) findViewById(R.id.time_gallery);
		standbyProgress = (CircleProgress) findViewById(R.id.standby_power_progress);
		
		energyGraph.setOnPointClickedListener(new Sp2EnergyMonthPointClickListener(this));
		timeGallery.setOnItemSelectedListener(new Sp2EnergyMonthSelectListener(this));
		standbyProgress.setOnClickListener(new Sp2EnergyMonthToggleClickListener(this));
		standbyProgress.setOnLongClickListener(new Sp2SetAutoSaveLongClickListener(this));
		
		expenditureView.setText(getString(R.string.expenditure_fmt, settingUnit.getCurrency()));
		
		// The current month, 1-based, also used as the number of gallery entries.
		monthCount = AppHelper.getCurrentMonth();
		
		String[] months = getResources().getStringArray(R.array.month_array);
		for (int i = 0;i < monthCount; i++) {
		
			monthNames.add(months[i]);
		}
		
		monthAdapter = new GalleyAdapter(this, monthNames);
		timeGallery.setAdapter(monthAdapter);
		// Selects the last entry, which is the current month.
		timeGallery.setSelection(monthCount - 1);
		
		scaleView.setUnit("kwh");
		energyGraph.setDrawVScale(false);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending refreshes so none runs after the activity is gone.
		handler.removeCallbacks(refreshRunnable);
	}

	// Draws the month graph, bars and totals from energyInfos
	void updateMonthView() {
		// Totals are in display units: each scaled value is divided by 100000 before it is summed.
		float peakWatt = 0;
		float lowWatt = 0;
		float allWatt = 0;
		float standbyWatt = 0;
		int time = 0;
		ArrayList<Float> values = new ArrayList<Float>();
		ArrayList<Float> sub = new ArrayList<Float>();
		
		ArrayList<RegionItem> selfbars = new ArrayList<RegionItem>();
		ArrayList<RegionItem> offbars = new ArrayList<RegionItem>();
		
		for (BLSP2EnergyInfo energyInfo : energyInfos) {
			lowWatt += energyInfo.lowEnergy / 100000.0f;
			peakWatt += energyInfo.peakEnergy / 100000.0f;
			float value = (energyInfo.lowEnergy / 100000.0f + energyInfo.peakEnergy / 100000.0f);
			allWatt += value;
			time += energyInfo.onTime;
			standbyWatt += energyInfo.stanbyEnergy / 100000.0f;
			values.add(value);
			// The upper bars use each day's total minus its standby part.
			sub.add(value - (energyInfo.stanbyEnergy / 100000.0f));
		}
		energyGraph.setLineToFill(0);
		ViewGroup.LayoutParams layoutParams = energyGraph.getLayoutParams();
		// Gives each day 40dp, so a 31-entry month is 1240dp wide; the bar graph below reuses the
		// same params.
		layoutParams.width = values.size() * AppHelper.dipToPx(Sp2EnergyMonthActivity.this, 40);
		energyGraph.setLayoutParams(layoutParams);
		String[] days = getResources().getStringArray(R.array.day_array);
		ShapeContainer container = new ShapeContainer();
		for (int i = 0;i < values.size(); i++) {
			ShapeNode shapeNode = new ShapeNode();
			shapeNode.x = i;
			shapeNode.y = values.get(i);
			// Entries beyond the day-name array get no label.
			if (i < days.length) {
				shapeNode.text = days[i];
			}
			container.addShape(shapeNode);
			
			RegionItem regionItem = new RegionItem();
			if (i < days.length) {
				regionItem.text = days[i];
			}
			regionItem.sortWeight = values.get(i);
			selfbars.add(regionItem);
		}
		
		energyGraph.addLine(container);
		scaleView.setShapeContainer(container);
		
		for (int i = 0;i < sub.size(); i++) {
			RegionItem regionItem = new RegionItem();
			regionItem.sortWeight = sub.get(i);
			offbars.add(regionItem);
		}
		autoSaveBar.setLayoutParams(layoutParams);
		
		autoSaveBar.clearBars();
		autoSaveBar.setBaseBars(selfbars);
		autoSaveBar.setUpBars(offbars);
		
		// onTime is in minutes, e.g. 135 shows as 2 hours 15 minutes.
		useTimeView.setText(getString(R.string.format_user_time, time / 60, time % 60));
		// Cost is peak energy times the peak price plus low energy times the low price.
		expenditureMoneyView.setText(String.valueOf(AppHelper.roundTo2Decimals(peakWatt * settingUnit.getPeak() + lowWatt * settingUnit.getLow())));
		totalPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals(allWatt)));
		
		int standbyPercent = 0;
		
		if (allWatt != 0) {
			// Integer percent, truncated, e.g. 0.8 standby of 3.0 total gives 26. It stays 0 when
			// there is no energy, which avoids dividing by zero.
			standbyPercent = (int)((standbyWatt / allWatt) * 100.0f);
		}
		standbyProgress.setMainProgress(standbyPercent);
		autoSavePercentView.setText(standbyPercent + "%");
		standbyPowerView.setText(getString(R.string.format_standby_power, AppHelper.roundTo2Decimals(standbyWatt)));
	}

	// Shows the statistics of a single day entry
	void showEnergyInfo(BLSP2EnergyInfo info) {
		useTimeView.setText(getString(R.string.format_user_time, info.onTime / 60, info.onTime % 60));
		expenditureMoneyView.setText(String.valueOf(AppHelper.roundTo2Decimals(info.peakEnergy / 100000.0f * settingUnit.getPeak() + info.lowEnergy / 100000.0f * settingUnit.getLow())));
		totalPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals((info.lowEnergy + info.peakEnergy) / 100000.0f)));
		
		int standbyPercent = 0;
		// The percent uses scaled values, since the factor cancels, e.g. standby 50000 of 300000 +
		// 200000 gives 10.
		int total = info.lowEnergy + info.peakEnergy;
		if (total != 0) {
			standbyPercent = (int) ((float) info.stanbyEnergy / total * 100.0f);
		}
		standbyProgress.setMainProgress(standbyPercent);
		autoSavePercentView.setText(standbyPercent + "%");
		standbyPowerView.setText(getString(R.string.format_standby_power, AppHelper.roundTo2Decimals(info.stanbyEnergy / 100000.0f)));
	}

	/**
	 * Requests one month's list for the current year; the callback gets this activity, the month
	 * and the Calendar used to build the request.
	 */
	void queryMonthEnergy(int month) {
		if (RmtApplaction.DEBUG) {
			Log.i("select_moth", String.valueOf(month));
		}
		DeviceDataSender dataSender = new DeviceDataSender();
		Calendar cal = Calendar.getInstance();
		byte[] data = dataParser.BLSP2GetMonthEnergyBytes(cal.get(Calendar.YEAR), month);
		dataSender.send(device, data, new Sp2EnergyMonthQueryCallback(this, month, cal));
	}
}
