/*
 * Shows an SP2 plug's energy use for one week of the year, with a gallery of week labels, a line
 * graph and a bar graph of per-day energy, and totals for on-time, cost, energy and standby share.
 * QueryWeekTask fetches the week's list and today's 5-minute samples off the UI thread, rebuilds
 * today's entry from those samples, pads energyInfos to seven days, and then refreshWeekViews
 * draws the result. queryWeekEnergy sends the same week request through DeviceDataSender and hands
 * the reply to WeekEnergyQueryCallback, while showDayEnergy shows the totals for a single day.
 * Energy fields are integers in 1/100000 kWh, so they are divided by 100000 before display.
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
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.BarGraph;
import com.norvidor.rmt.view.CircleProgress;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.RegionItem;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;

import java.util.ArrayList;
import java.util.Date;

public class Sp2EnergyWeekActivity extends BaseActivity {

	private TextView				expenditureText;
	private Gallery					timeGallery;
	/**
	 * One label per week from 1 to the current week, so gallery position i stands for week i + 1.
	 */
	private ArrayList<String>		weekLabels	= new ArrayList<String>();
	private GalleyAdapter			weekAdapter;
	BLNetworkDataParse				dataParser;
	/**
	 * Per-day records for the shown week; QueryWeekTask rebuilds this list on its background
	 * thread before refreshWeekViews reads it on the UI thread.
	 */
	ArrayList<BLSP2EnergyInfo>		energyInfos	= new ArrayList<BLSP2EnergyInfo>();
	ManageDevice					device;
	boolean							initialLoad	= true;
	SettingUnit						settingUnit;

	// SP2 detail widgets
	TextView						useTimeView;
	TextView						expenditureMoneyView;
	TextView						totalPowerView;
	TextView						autoSavePercentView;
	TextView						standbyPowerView;
	SpminiPlusEnergyLineGraph						energyGraph;
	int								currentWeek;
	CircleProgress					standbyProgress;
	BarGraph						autoSaveBar;
	/**
	 * -1 means the plug's standby power is not known yet; QueryWeekTask fetches it once and keeps
	 * it, and while it stays -1 the next run asks again.
	 */
	private int						standbyThreshold	= -1;
	Handler							handler				= new Handler();
	/**
	 * Removed from handler in onDestroy so it cannot run against a destroyed activity.
	 */
	Runnable						refreshTask			= new WeekRefreshTask(this);

	/**
	 * Cost is peak kWh times the peak price plus low kWh times the low price; e.g. peakEnergy
	 * 250000 and lowEnergy 100000 at prices 0.6 and 0.3 give 1.5 + 0.3 = 1.8, and onTime 135 shows
	 * as 2 hours 15 minutes.
	 */
	static void showDayEnergy(Sp2EnergyWeekActivity activity, BLSP2EnergyInfo info) {
		activity.useTimeView.setText(activity.getString(R.string.format_user_time, info.onTime / 60, info.onTime % 60));
		activity.expenditureMoneyView.setText(String.valueOf(AppHelper.roundTo2Decimals(info.peakEnergy / 100000f
				* activity.settingUnit.getPeak() + info.lowEnergy / 100000f * activity.settingUnit.getLow())));
		activity.totalPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals((info.lowEnergy + info.peakEnergy) / 100000f)));
		int percent = 0;
		int total = info.lowEnergy + info.peakEnergy;
		// Guards against dividing by zero on a day with no energy; the share is truncated, so
		// standby 50000 of 350000 gives 14.
		if(total != 0) {
			percent = (int) ((float) info.stanbyEnergy / total * 100);
		}
		activity.standbyProgress.setMainProgress(percent);
		activity.autoSavePercentView.setText(percent + "%");
		activity.standbyPowerView.setText(activity.getString(R.string.format_standby_power,
				AppHelper.roundTo2Decimals(info.stanbyEnergy / 100000f)));
	}

	/**
	 * The request bytes for the given week come from dataParser, and the reply is handled by a
	 * WeekEnergyQueryCallback that holds the activity.
	 */
	static void queryWeekEnergy(Sp2EnergyWeekActivity activity, int week) {
		Log.i("query_weeks", String.valueOf(week));
		DeviceDataSender sender = new DeviceDataSender();
		sender.setFastMode();
		sender.send(activity.device, activity.dataParser.BLSP2GetWeekEnergyBytes(week), new WeekEnergyQueryCallback(activity));
	}

	/**
	 * Touches views, so it must run on the UI thread; it sums every entry in energyInfos into week
	 * totals and draws one graph point and one pair of bars per entry.
	 */
	static void refreshWeekViews(Sp2EnergyWeekActivity activity) {
		ArrayList<Float> list = new ArrayList<Float>();
		ArrayList<Float> autoSaveBlueList = new ArrayList<Float>();
		ArrayList<RegionItem> blueItemList = new ArrayList<RegionItem>();
		ArrayList<RegionItem> redItemList = new ArrayList<RegionItem>();
		int totalTime = 0;
		float totalPower = 0;
		float autoSavePower = 0;
		float totalLowPower = 0f;
		float totalPeakPower = 0f;
		for(BLSP2EnergyInfo energyInfo : activity.energyInfos) {
			totalLowPower += energyInfo.lowEnergy / 100000f;
			totalPeakPower += energyInfo.peakEnergy / 100000f;
			float num = energyInfo.lowEnergy / 100000f + energyInfo.peakEnergy / 100000f;
			totalPower += num;
			totalTime += energyInfo.onTime;
			autoSavePower += energyInfo.stanbyEnergy / 100000f;
			list.add(num);
			// The upper bars use each day's total minus its standby part, while the base bars use
			// the full total.
			autoSaveBlueList.add(num - energyInfo.stanbyEnergy / 100000f);
		}
		activity.energyGraph.setLineToFill(0);
		ViewGroup.LayoutParams param = activity.energyGraph.getLayoutParams();
		// Each entry gets a seventh of the screen width, so seven entries about fill the screen;
		// with a 1080 px screen, 1080 / 7 = 154 and seven entries take 1078 px.
		param.width = Settings.screenWidth / 7 * activity.energyInfos.size();
		activity.energyGraph.setLayoutParams(param);
		String[] weeks = activity.getResources().getStringArray(R.array.week_array);
		ShapeContainer container = new ShapeContainer();
		for(int i = 0; i < list.size(); i++) {
			ShapeNode node = new ShapeNode();
			node.x = i;
			// Only entries with an index inside week_array get a label; any extra entries are
			// drawn without text.
			if(i < weeks.length) {
				node.text = weeks[i];
			}
			node.y = list.get(i);
			container.addShape(node);

			RegionItem item = new RegionItem();
			if(i < weeks.length) {
				item.text = weeks[i];
			}
			item.sortWeight = list.get(i);
			blueItemList.add(item);
		}
		activity.energyGraph.addLine(container);
		for(int i = 0; i < autoSaveBlueList.size(); i++) {
			RegionItem item = new RegionItem();
			item.sortWeight = autoSaveBlueList.get(i);
			redItemList.add(item);
		}
		// Reuses the graph's layout params so the bars line up with the line graph's points.
		activity.autoSaveBar.setLayoutParams(param);
		activity.autoSaveBar.clearBars();
		activity.autoSaveBar.setBaseBars(blueItemList);
		activity.autoSaveBar.setUpBars(redItemList);
		activity.useTimeView.setText(activity.getString(R.string.format_user_time, totalTime / 60, totalTime % 60));
		String money = String.valueOf(AppHelper.roundTo2Decimals(totalPeakPower * activity.settingUnit.getPeak() + totalLowPower
				* activity.settingUnit.getLow()));
		activity.expenditureMoneyView.setText(money);
		activity.totalPowerView.setText(String.valueOf(AppHelper.roundTo2Decimals(totalPower)));
		int percent = 0;
		// Share of the week's energy spent in standby, left at 0 when the week has no energy.
		if(totalPower != 0) {
			percent = (int) (autoSavePower / totalPower * 100);
		}
		activity.standbyProgress.setMainProgress(percent);
		activity.autoSavePercentView.setText(percent + "%");
		activity.standbyPowerView.setText(activity.getString(R.string.format_standby_power,
				AppHelper.roundTo2Decimals(autoSavePower)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp2_energy_content_layout);
		device = RmtApplaction.currentDevice;
		dataParser = BLNetworkDataParse.getInstance();
		settingUnit = new SettingUnit(this);
		useTimeView = (TextView) findViewById(R.id.use_time);
		expenditureMoneyView = (TextView) findViewById(R.id.expenditure_money);
		totalPowerView = (TextView) findViewById(R.id.total_power);
		autoSavePercentView = (TextView) findViewById(R.id.auto_save_percent);
		standbyPowerView = (TextView) findViewById(R.id.standby_power);
		expenditureText = (TextView) findViewById(R.id.tv_sp2_expenditure);
		energyGraph = (SpminiPlusEnergyLineGraph) findViewById(R.id.energy_graph);
		autoSaveBar = (BarGraph) findViewById(R.id.auto_save_bar);
		timeGallery = (Gallery) findViewById(R.id.time_gallery);
		standbyProgress = (CircleProgress) findViewById(R.id.standby_power_progress);
		CircleProgress progress = standbyProgress;
		energyGraph.setOnPointClickedListener(new WeekGraphClickListener(this));
		timeGallery.setOnItemSelectedListener(new WeekSpinnerListener(this));
		progress.setOnClickListener(new WeekToggleClickListener(this));
		progress.setOnLongClickListener(new WeekLongClickListener(this));
		expenditureText.setText(getString(R.string.expenditure_fmt, settingUnit.getCurrency()));
		currentWeek = AppHelper.getWeekOfYear(new Date());
		// Labels cover weeks 1 to the current week, e.g. week 12 gives 12 labels, and
		// setSelection(currentWeek - 1) then picks the last one.
		for(int i = 1; i <= currentWeek; i++) {
			weekLabels.add(getString(R.string.format_week, i));
		}
		weekAdapter = new GalleyAdapter(this, weekLabels);
		timeGallery.setAdapter(weekAdapter);
		timeGallery.setSelection(currentWeek - 1);
		currentWeek = AppHelper.getWeekOfYear(new Date());
		energyGraph.setUnit("kwh");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any pending refreshTask that is still queued after the activity is destroyed.
		handler.removeCallbacks(refreshTask);
	}

	/**
	 * Takes the week number as its only parameter; the week list is replaced only when both the
	 * week request and today's detail request succeed.
	 */
	final class QueryWeekTask extends AsyncTask<Integer, Void, SendDataResultInfo> {

		MyProgressDialog	progressDialog;

		@Override
		protected SendDataResultInfo doInBackground(Integer... params) {
			int week = params[0];
			SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser
					.BLSP2GetWeekEnergyBytes(week), 2, 3, 2);
			if(result != null && result.resultCode == 0) {
				SendDataResultInfo dayResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
						dataParser.BLSP2GetDayEnergyBytes(), 2, 3, 2);
				// If the day request fails, energyInfos is left as it was and the day result's
				// error code is reported.
				if(dayResult != null && dayResult.resultCode == 0) {
					BLSP2EnergyList list = dataParser.BLSP2GetEnergyListResultParse(result.data);
					energyInfos.clear();
					if(list != null) {
						energyInfos.addAll(list.energyList);
					}
					BLSP2DetailEnergy detailEnergy = dataParser.BLSP2GetDayEnergyResultParse(dayResult.data);
					if(detailEnergy != null) {
						int hour = AppHelper.getCurrentHour();
						int minute = AppHelper.getCurrentMinute();
						// Number of 5-minute slots that have passed today; at 10:37 that is 637 /
						// 5 = 127.
						int point = (hour * 60 + minute) / 5;
						int startMinute, endMinute;
						String[] timeRange = settingUnit.getLowTimeRange();
						// Each range end must be in "H:mm" form and is turned into minutes since
						// midnight, e.g. "23:00" becomes 1380; any other format throws on the
						// background thread.
						startMinute = Integer.parseInt(timeRange[0].split(":")[0]) * 60 + Integer.parseInt(timeRange[0].split(":")[1]);
						endMinute = Integer.parseInt(timeRange[1].split(":")[0]) * 60 + Integer.parseInt(timeRange[1].split(":")[1]);
						if(standbyThreshold == -1) {
							SendDataResultInfo standbyResult = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
									dataParser.BLSP2GetStandbyPowerBytes(), 2, 3, 2);
							BLSP2AutoSaveInfo autoSaveInfo = standbyResult == null ? null : dataParser.BLSP2GetStandbyPowerResultParse(standbyResult.data);
							if(autoSaveInfo != null) {
								standbyThreshold = autoSaveInfo.standbyPower;
							}
						}
						BLSP2EnergyInfo energyInfo = new BLSP2EnergyInfo();
						int lowEnergy = 0;
						int peakEnergy = 0;
						int workTime = 0;
						// Split today's 5-minute samples into low-tariff and peak-tariff energy
						for(int i = detailEnergy.energy.length - 1; i > detailEnergy.energy.length - 1 - point; i--) {
							int total = hour * 60 + minute - (detailEnergy.energy.length - 1 - i) * 5;
							// A start before the end is a same-day low window; otherwise the
							// window wraps past midnight, e.g. 23:00–07:00 makes 02:00 (120 < 420)
							// low. The boundary minutes themselves count as peak.
							if(startMinute < endMinute) {
								if(total > startMinute && total < endMinute) {
									lowEnergy += detailEnergy.energy[i] / 1000f / 1000f * 5f / 60f * 100000f;
								} else {
									peakEnergy += detailEnergy.energy[i] / 1000f / 1000f * 5f / 60f * 100000f;
								}
								// A slot whose sample divided by 1000 is above the standby
								// threshold adds five minutes of on-time.
								if(detailEnergy.energy[i] / 1000f > standbyThreshold) {
									workTime += 5;
								}
							} else {
								if(total > startMinute || total < endMinute) {
									lowEnergy += detailEnergy.energy[i] / 1000f / 1000f * 5f / 60f * 100000f;
								} else {
									peakEnergy += detailEnergy.energy[i] / 1000f / 1000f * 5f / 60f * 100000f;
								}
								if(detailEnergy.energy[i] / 1000f > standbyThreshold) {
									workTime += 5;
								}
							}
						}
						energyInfo.peakEnergy = peakEnergy;
						energyInfo.lowEnergy = lowEnergy;
						energyInfo.onTime = workTime;
						// With seven entries, today's slot at getCurrentWeekIndex is replaced;
						// otherwise today is appended after the earlier days, and the loop below
						// pads the list to seven, e.g. three entries get four empty ones.
						if(energyInfos.size() == 7) {
							energyInfos.set(AppHelper.getCurrentWeekIndex(), energyInfo);
						} else {
							energyInfos.add(energyInfo);
						}
						for(int i = energyInfos.size() + 1; i <= 7; i++) {
							energyInfos.add(new BLSP2EnergyInfo());
						}
					}
				}
				// Returning the day result lets onPostExecute show that request's error code.
				result = dayResult;
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.show(Sp2EnergyWeekActivity.this);
			MyProgressDialog.setMessage(R.string.querying);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(SendDataResultInfo result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A null result means the network failed, a nonzero code is mapped to a message, and 0
			// redraws the views.
			if(result != null) {
				if(result.resultCode == 0) {
					refreshWeekViews(Sp2EnergyWeekActivity.this);
				} else {
					AppHelper.showToast(Sp2EnergyWeekActivity.this, ErrorCodeMessages.getErrorMessage(Sp2EnergyWeekActivity.this,
							result.getResultCode()));
				}
			} else {
				AppHelper.showToastRes(Sp2EnergyWeekActivity.this, R.string.err_network);
			}

		}
	}
}
