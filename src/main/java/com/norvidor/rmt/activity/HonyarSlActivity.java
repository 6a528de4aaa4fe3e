/*
 * Drives a screen for a light with three parts, indexed 0 tiny lamp, 1 head lamp and 2 color lamp.
 * Buttons, sliders, scene images and the color picker change the shared HonyarSlconfig in config,
 * and every change sends the whole config to the device through sendControl. A Timer started in
 * onResume runs RefreshTimerTask every 3 seconds and is cancelled in onPause. refreshTimerState
 * scans the device's periodic tasks, finds the next on or off event for each lamp in per-lamp
 * arrays, and posts UpdateTextRunnable to the UI thread. Removing finished one-shot tasks goes
 * through saveTaskList. config is only loaded in onResume, so handlers that read it depend on
 * onResume having run first.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarSlconfig;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.view.CircleProgress;
import com.norvidor.rmt.view.HonyarColorPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

public class HonyarSlActivity extends TitleActivity implements
		View.OnClickListener, View.OnLongClickListener,
		SeekBar.OnSeekBarChangeListener,
		HonyarColorPickerView.ColorChangedListener,
		HonyarColorPickerView.InitFinishListener {

	/**
	 * Same object as this; passed as the Context to DeviceOperator, SettingUnit and the timer-list
	 * Intent.
	 */
	Context context = this;
	DeviceOperator udpController;
	ManageDevice device;
	/**
	 * Loaded from the device on every onResume. Handlers edit it in place, and sendControl encodes
	 * the whole object, so one edit sends every field.
	 */
	HonyarSlconfig config;
	private SettingUnit settingUnit;
	private Button tinyLampButton;
	private Button headLampButton;
	private Button colorLampButton;
	BLHonyarDataParse honyarDataParse;
	TextView tinyDelayText, headDelayText, colorDelayText;
	CircleProgress tinyTimerProgress, headTimerProgress, colorTimerProgress;
	private LinearLayout tinyLayout, headLayout, colorLayout;
	private SeekBar lightSeekBar, temSeekBar;
	private HonyarColorPickerView colorPicker;
	private RelativeLayout sceneLayout;
	private ImageView sceneImage0, sceneImage1, sceneImage2, sceneImage3,
			sceneImage4, sceneImage5;
	
	private BLNetworkDataParse networkDataParse;
	private Timer timer;
	/**
	 * Per-lamp state, indexed like bit i of a task's enable mask: 0 tiny, 1 head, 2 color.
	 */
	boolean[] hasTask = new boolean[3];
	/**
	 * Marks a slot in hours or minutes as having no event yet; the scan tests it by equality
	 * before comparing times.
	 */
	int unsetValue = 100;
	/**
	 * Hour of the next event per lamp. A value of 24 or more means the event is tomorrow, for
	 * example 31 for 07:00 tomorrow.
	 */
	int[] hours = new int[3];
	int[] minutes = new int[3];
	boolean[] offScheduled = new boolean[3];
	boolean[] onScheduled = new boolean[3];

	private boolean initFinished = false;
	boolean changed = false;
	private final String className = getClass().getName();

	// Formats a count of minutes as HH:MM
	static String formatTime(int totalMinutes) {
		// Hours are not wrapped at 24. For example, 125 gives "02:05" and 1830 gives "30:30",
		// which fits the tomorrow values that add 24 to the hour.
		return String.format("%02d", totalMinutes / 60) + ":"
				+ String.format("%02d", totalMinutes % 60);
	}

	// Finds, for each of the three lamps, the next on/off event of the
	// enabled periodic tasks and then shows it on the UI thread
	static void refreshTimerState(HonyarSlActivity activity) {
		// today and the tomorrow index are used directly as indexes into each task's weeks array.
		int today = AppHelper.getCurrentWeekIndex();
		int nowHour = AppHelper.getCurrentHour();
		int nowMinute = AppHelper.getCurrentMinute();
		// The flags and the hours and minutes are cleared on each tick, so a slot keeps the
		// earliest time seen in this scan, because later candidates
		// replace it only when they are earlier or equal.
		Arrays.fill(activity.hours, activity.unsetValue);
		Arrays.fill(activity.minutes, activity.unsetValue);
		Arrays.fill(activity.hasTask, false);
		Arrays.fill(activity.onScheduled, false);
		Arrays.fill(activity.offScheduled, false);
		if (activity.device != null
				&& activity.device.getSp2PeriodicTaskList() != null) {
			ArrayList<BLSP2PeriodicTaskInfo> taskList = activity.device
					.getSp2PeriodicTaskList();
			ArrayList<BLSP2PeriodicTaskInfo> list = null;
			for (BLSP2PeriodicTaskInfo info : taskList) {
				// weeks holds one flag per weekday, where 1 means the task repeats that day. If no
				// flag is 1, hasNoRepeatDay treats the task as one-shot.
				int[] weeks = info.weeks;
				for (int i = 0; i < 3; i++) {
					// Bit i of enable selects lamp i; for example, enable 5 (binary 101) applies
					// the task to lamps 0 and 2. The task is only looked at if it is one-shot or
					// repeats today or tomorrow.
					if ((info.enable >> i & 1) == 1
							&& (hasNoRepeatDay(weeks) || weeks[today] == 1 || weeks[AppHelper
									.getTomorrowWeekIndex()] == 1)) {
						// Both times are shifted by RmtApplaction.lastScanTime before the hour
						// and minute are taken.
						long onTime = AppHelper.getTodayTimeMillis(info.onHour,
								info.onMin) - RmtApplaction.lastScanTime;
						long offTime = AppHelper.getTodayTimeMillis(info.offHour,
								info.offMin) - RmtApplaction.lastScanTime;
						int onHour;
						int onMinute;
						// An on time outside 0-23 hours or 0-59 minutes still gets a total, with
						// 24 and 60 added. The range checks further down keep such a time from
						// being picked as a today event.
						if (info.onHour >= 0 && info.onHour < 24
								&& info.onMin >= 0 && info.onMin < 60) {
							onHour = AppHelper.getHour(onTime);
							onMinute = AppHelper.getMinute(onTime);
						} else {
							onHour = AppHelper.getHour(onTime) + 24;
							onMinute = AppHelper.getMinute(onTime) + 60;
						}
						// Minutes since midnight; for example, 07:30 gives 450. It is compared
						// with nowHour * 60 + nowMinute.
						int onTotal = onHour * 60 + onMinute;
						int offHour;
						int offMinute;
						if (info.offHour >= 0 && info.offHour < 24
								&& info.offMin >= 0 && info.offMin < 60) {
							offHour = AppHelper.getHour(offTime);
							offMinute = AppHelper.getMinute(offTime);
						} else {
							offHour = AppHelper.getHour(offTime) + 24;
							offMinute = AppHelper.getMinute(offTime) + 60;
						}
						int offTotal = offHour * 60 + offMinute;
						// When on comes earlier in the day than off, the on time is tried first.
						// The off time is tried only if no on event was chosen for this lamp. The
						// else branch mirrors this with off first, and it also covers equal
						// totals.
						if (onTotal < offTotal) {
							if (info.onHour >= 0
									&& info.onHour < 24
									&& info.onMin >= 0
									&& info.onMin < 60
									&& (hasNoRepeatDay(weeks)
											&& info.onTimeDone == 0 || weeks[today] == 1)) {
								// Only strictly future times count. A candidate replaces the
								// stored slot only when it is earlier or equal, so the slot holds
								// the earliest event across all tasks.
								if (onTotal > nowHour * 60 + nowMinute) {
									if (activity.hours[i] == activity.unsetValue) {
										activity.hours[i] = onHour;
										activity.minutes[i] = onMinute;
										activity.onScheduled[i] = true;
									} else if (activity.hours[i] * 60
											+ activity.minutes[i] >= onHour * 60
											+ onMinute) {
										activity.hours[i] = onHour;
										activity.minutes[i] = onMinute;
										activity.onScheduled[i] = true;
									}
								} else {
									activity.onScheduled[i] = false;
								}
							} else {
								activity.onScheduled[i] = false;
							}
							// The !onScheduled check also sees flags set by earlier tasks in this
							// scan, so an on event already chosen for lamp i blocks this task's
							// off time.
							if (info.offHour >= 0
									&& info.offHour < 24
									&& info.offMin >= 0
									&& info.offMin < 60
									&& (hasNoRepeatDay(weeks)
											&& info.offTimeDone == 0 || weeks[today] == 1)
									&& !activity.onScheduled[i]) {
								if (offTotal > nowHour * 60 + nowMinute) {
									if (activity.hours[i] == activity.unsetValue) {
										activity.hours[i] = offHour;
										activity.minutes[i] = offMinute;
										activity.offScheduled[i] = true;
									} else if (activity.hours[i] * 60
											+ activity.minutes[i] >= offHour * 60
											+ offMinute) {
										activity.hours[i] = offHour;
										activity.minutes[i] = offMinute;
										activity.offScheduled[i] = true;
									}
								} else {
									activity.offScheduled[i] = false;
								}
							} else {
								activity.offScheduled[i] = false;
							}
							// Both of today's times have passed for a one-shot task that has not
							// run yet. Its on time is shown as tomorrow, for example on 07:00 and
							// off 08:00 at 09:00 give 31:00. These fallbacks overwrite the slot
							// without the earliest-time test.
							if (hasNoRepeatDay(weeks)
									&& offTotal < nowHour * 60 + nowMinute
									&& info.onTimeDone == 0
									&& info.offTimeDone == 0) {
								activity.hours[i] = onHour + 24;
								activity.minutes[i] = onMinute;
								activity.offScheduled[i] = false;
								activity.onScheduled[i] = true;
							} else if (hasNoRepeatDay(weeks)
									&& info.onTimeDone == 0
									&& info.offTimeDone == 1
									&& onTotal < nowHour * 60 + nowMinute) {
								activity.hours[i] = onHour + 24;
								activity.minutes[i] = onMinute;
								activity.offScheduled[i] = false;
								activity.onScheduled[i] = true;
							} else if (hasNoRepeatDay(weeks)
									&& info.onTimeDone == 1
									&& info.offTimeDone == 1) {
								if (list == null) {
									list = new ArrayList<BLSP2PeriodicTaskInfo>();
									list.addAll(taskList);
								}
								list.remove(info);
								activity.onScheduled[i] = false;
								activity.offScheduled[i] = false;
							} else if (weeks[AppHelper.getTomorrowWeekIndex()] == 1
									&& onTotal < nowHour * 60 + nowMinute
									&& (weeks[today] != 1 || offTotal < nowHour * 60 + nowMinute)) {
								activity.hours[i] = onHour + 24;
								activity.minutes[i] = onMinute;
								activity.offScheduled[i] = false;
								activity.onScheduled[i] = true;
							}
						} else {
							// Unlike the mirror branch, this check also needs offTimeDone to be 0
							// even for tasks that repeat today.
							if (info.offHour >= 0
									&& info.offHour < 24
									&& info.offMin >= 0
									&& info.offMin < 60
									&& (hasNoRepeatDay(weeks)
											&& info.offTimeDone == 0 || weeks[today] == 1)
									&& info.offTimeDone == 0) {
								if (offTotal > nowHour * 60 + nowMinute) {
									if (activity.hours[i] == activity.unsetValue) {
										activity.hours[i] = offHour;
										activity.minutes[i] = offMinute;
										activity.offScheduled[i] = true;
									} else if (activity.hours[i] * 60
											+ activity.minutes[i] >= offHour * 60
											+ offMinute) {
										activity.hours[i] = offHour;
										activity.minutes[i] = offMinute;
										activity.offScheduled[i] = true;
									}
								} else {
									activity.offScheduled[i] = false;
								}
							} else {
								activity.offScheduled[i] = false;
							}
							if (info.onHour >= 0
									&& info.onHour < 24
									&& info.onMin >= 0
									&& info.onMin < 60
									&& (hasNoRepeatDay(weeks)
											&& info.onTimeDone == 0 || weeks[today] == 1)
									&& !activity.offScheduled[i]) {
								if (onTotal > nowHour * 60 + nowMinute) {
									if (activity.hours[i] == activity.unsetValue) {
										activity.hours[i] = onHour;
										activity.minutes[i] = onMinute;
										activity.onScheduled[i] = true;
									} else if (activity.hours[i] * 60
											+ activity.minutes[i] >= onHour * 60
											+ onMinute) {
										activity.hours[i] = onHour;
										activity.minutes[i] = onMinute;
										activity.onScheduled[i] = true;
									}
								} else {
									activity.onScheduled[i] = false;
								}
							} else {
								activity.onScheduled[i] = false;
							}
							// Mirror of the fallbacks above with off first. A pending one-shot
							// task whose times have passed shows its off time for tomorrow, hour
							// plus 24.
							if (hasNoRepeatDay(weeks)
									&& onTotal < nowHour * 60 + nowMinute
									&& info.onTimeDone == 0
									&& info.offTimeDone == 0) {
								activity.hours[i] = offHour + 24;
								activity.minutes[i] = offMinute;
								activity.offScheduled[i] = true;
								activity.onScheduled[i] = false;
							} else if (hasNoRepeatDay(weeks)
									&& info.onTimeDone == 1
									&& info.offTimeDone == 0
									&& offTotal < nowHour * 60 + nowMinute) {
								activity.hours[i] = offHour + 24;
								activity.minutes[i] = offMinute;
								activity.offScheduled[i] = true;
								activity.onScheduled[i] = false;
							} else if (hasNoRepeatDay(weeks)
									&& info.onTimeDone == 1
									&& info.offTimeDone == 1) {
								if (list == null) {
									list = new ArrayList<BLSP2PeriodicTaskInfo>();
									list.addAll(taskList);
								}
								list.remove(info);
								activity.onScheduled[i] = false;
								activity.offScheduled[i] = false;
							} else if (weeks[AppHelper.getTomorrowWeekIndex()] == 1
									&& offTotal < nowHour * 60 + nowMinute
									&& (weeks[today] != 1 || onTotal < nowHour * 60 + nowMinute)) {
								activity.hours[i] = offHour + 24;
								activity.minutes[i] = offMinute;
								activity.offScheduled[i] = true;
								activity.onScheduled[i] = false;
							}
						}
					}
				}
			}
			// Saves only when at least one finished one-shot task was removed.
			if (list != null) {
				activity.saveTaskList(list);
			}
			// Views may only be touched on the main thread, so the display update is posted there.
			// It runs only when the device has a task list; otherwise the arrays stay cleared and
			// nothing is posted.
			activity.runOnUiThread(new UpdateTextRunnable(activity, nowHour,
					nowMinute));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.honyar_sl_layout);
		setBackVisible();
		setTitleColor(getResources().getColor(R.color.switch_title_color));
		// The device comes through the static RmtApplaction.currentDevice. Without it, the
		// activity goes back to the home page and returns before any view lookup.
		device = RmtApplaction.currentDevice;
		if (device == null) {
			AppHelper.startActivity(this, HomePageActivity.class);
			finish();
			return;
		}

		networkDataParse = BLNetworkDataParse.getInstance();
		honyarDataParse = new BLHonyarDataParse();
		udpController = new DeviceOperator(context, getHelper());
		// Per-device settings keyed by MAC. onResume reads its showState_sl flag to show or hide
		// the timer rings.
		settingUnit = new SettingUnit(context, device.getDeviceMac());
		tinyLampButton = (Button) findViewById(R.id.bt_tiny_lamp);
		headLampButton = (Button) findViewById(R.id.bt_head_lamp);
		colorLampButton = (Button) findViewById(R.id.bt_color_lamp);
		lightSeekBar = (SeekBar) findViewById(R.id.sb_light);
		temSeekBar = (SeekBar) findViewById(R.id.sb_tem);
		colorPicker = (HonyarColorPickerView) findViewById(R.id.cp_sl);
		
		tinyDelayText = (TextView) findViewById(R.id.delay_time_text_tiny);
		headDelayText = (TextView) findViewById(R.id.delay_time_text_head);
		colorDelayText = (TextView) findViewById(R.id.delay_time_text_color);
		tinyTimerProgress = (CircleProgress) findViewById(R.id.cp_timer_tiny);
		headTimerProgress = (CircleProgress) findViewById(R.id.cp_timer_head);
		colorTimerProgress = (CircleProgress) findViewById(R.id.cp_timer_color);
		tinyLayout = (LinearLayout) findViewById(R.id.ll_sl_tiny);
		headLayout = (LinearLayout) findViewById(R.id.ll_sl_head);
		colorLayout = (LinearLayout) findViewById(R.id.ll_sl_color);
		sceneLayout = (RelativeLayout) findViewById(R.id.rl_a);
		sceneImage0 = (ImageView) findViewById(R.id.iv_a_0);
		sceneImage1 = (ImageView) findViewById(R.id.iv_a_1);
		sceneImage2 = (ImageView) findViewById(R.id.iv_a_2);
		sceneImage3 = (ImageView) findViewById(R.id.iv_a_3);
		sceneImage4 = (ImageView) findViewById(R.id.iv_a_4);
		sceneImage5 = (ImageView) findViewById(R.id.iv_a_5);
		setSettingButtonOnclick(new SettingsClickListener(this));

		tinyLampButton.setOnClickListener(this);
		headLampButton.setOnClickListener(this);
		colorLampButton.setOnClickListener(this);
		tinyLampButton.setOnLongClickListener(this);
		headLampButton.setOnLongClickListener(this);
		colorLampButton.setOnLongClickListener(this);
		lightSeekBar.setOnSeekBarChangeListener(this);
		temSeekBar.setOnSeekBarChangeListener(this);
		colorPicker.setOnColorChangedListener(this);
		colorPicker.setonInitFinishListener(this);
		sceneImage0.setOnClickListener(this);
		sceneImage1.setOnClickListener(this);
		sceneImage2.setOnClickListener(this);
		sceneImage3.setOnClickListener(this);
		sceneImage4.setOnClickListener(this);
		sceneImage5.setOnClickListener(this);

	}

	@Override
	public boolean onLongClick(View v) {
		// Only the head lamp responds to a long press. Returning true consumes the press so no
		// click follows. The other buttons return false, so a normal click still happens on
		// release.
		switch (v.getId()) {
		case R.id.bt_tiny_lamp:
			break;
		case R.id.bt_head_lamp: {
			// Selects the head lamp and publishes the device again through the same static field
			// onCreate reads, before opening the timer list.
			device.setSubDevice(1);
			RmtApplaction.currentDevice = device;
			Intent intent = new Intent();
			intent.setClass(context, HonyarSlTimerListActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.roll_up, R.anim.roll);
			return true;
		}
		case R.id.bt_color_lamp:
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Lamp buttons choose the sub-device index that toggleSubDevice switches on. Scene images
		// switch the light on with a preset brightness out of 400 and a temperature given in
		// slider units. setTem stores these inverted; for example, setTem(20) stores 182.
		switch (v.getId()) {
		case R.id.bt_tiny_lamp: {
			device.setSubDevice(0);
			toggleSubDevice();
			break;
		}
		case R.id.bt_head_lamp: {
			device.setSubDevice(1);
			toggleSubDevice();
			break;
		}
		case R.id.bt_color_lamp: {
			device.setSubDevice(2);
			toggleSubDevice();
			break;
		}
		case R.id.iv_a_0:
			config.powerState = 1;
			config.light = 400;
			setTem(20);
			lightSeekBar.setProgress(config.light);
			updateTemSeekBar(true);
			sendControl();
			break;
		case R.id.iv_a_1:
			config.powerState = 1;
			config.light = 120;
			setTem(30);
			lightSeekBar.setProgress(config.light);
			updateTemSeekBar(true);
			sendControl();
			break;
		case R.id.iv_a_2:
			config.powerState = 1;
			config.light = 200;
			setTem(80);
			lightSeekBar.setProgress(config.light);
			updateTemSeekBar(true);
			sendControl();
			break;
		case R.id.iv_a_3:
			config.powerState = 1;
			config.light = 360;
			setTem(80);
			lightSeekBar.setProgress(config.light);
			updateTemSeekBar(true);
			sendControl();
			break;
		case R.id.iv_a_4:
			config.powerState = 1;
			config.light = 400;
			setTem(201);
			lightSeekBar.setProgress(config.light);
			updateTemSeekBar(true);
			sendControl();
			break;
		case R.id.iv_a_5:
			config.powerState = 1;
			config.light = 380;
			setTem(110);
			lightSeekBar.setProgress(config.light);
			updateTemSeekBar(true);
			sendControl();
			break;
		default:
			break;
		}

	}

	/**
	 * Left empty, so nothing is sent while a slider is dragged; the value goes out only when the
	 * touch ends.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Sends the final slider value once the user lets go.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		switch (seekBar.getId()) {
		case R.id.sb_light:
			// Moving brightness while the light is off also turns it on and re-enables the
			// temperature slider before sending.
			if (config.powerState == 1) {
				setLight(progress);
			} else {
				config.powerState = 1;
				updateTemSeekBar(true);
				setLight(progress);
			}
			break;
		case R.id.sb_tem:
			// On scene-B devices this slider sets saturation at a fixed color of 40. It maps 0-201
			// onto 0-17; for example, 100 becomes 100 * 17 / 201 = 8. updateView maps 8 back to
			// 94, so the round trip is not exact.
			if (device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B) {
				setColor(40, progress * 17 / 201);
			} else {
				setTem(progress);
				sendControl();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (device == null) {
			AppHelper.startActivity(this, HomePageActivity.class);
			finish();
			return;
		}

		// Reloaded on every resume, so config always reflects the device object's current
		// settings.
		config = device.getHonyarSlconfig();
		// Scene A shows the scene images and hides the picker, scene B shows the picker, and the
		// two main types only hide the scenes.
		switch (device.getDeviceType()) {
		case DeviceType.HONYAR_SL_SCENE_A:
			tinyLayout.setVisibility(View.INVISIBLE);
			colorLayout.setVisibility(View.INVISIBLE);
			sceneLayout.setVisibility(View.VISIBLE);
			colorPicker.setVisibility(View.GONE);
			break;
		case DeviceType.HONYAR_SL_SCENE_B:
			tinyLayout.setVisibility(View.INVISIBLE);
			colorLayout.setVisibility(View.INVISIBLE);
			sceneLayout.setVisibility(View.GONE);
			colorPicker.setVisibility(View.VISIBLE);
			break;
		case DeviceType.HONYAR_SL_MAIN_D800:
			sceneLayout.setVisibility(View.GONE);
			break;
		case DeviceType.HONYAR_SL_MAIN_D480:
			sceneLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		setTitle(device.getDeviceName());

		// These limits match the values used elsewhere: scene brightness up to 400, and a
		// temperature range of 201 that the 202 offset in setTem inverts.
		lightSeekBar.setMax(400);
		temSeekBar.setMax(201);
		Drawable drawable = getResources().getDrawable(
				R.drawable.seekbar_light_on);
		Drawable thumb = getResources().getDrawable(
				R.drawable.seekbar_dot_on);

		// The new drawable takes the old drawable's bounds so the bar keeps its size; the thumb is
		// sized to its intrinsic size.
		drawable.setBounds(lightSeekBar.getProgressDrawable().getBounds());
		lightSeekBar.setProgressDrawable(drawable);

		thumb.setBounds(new Rect(0, 0, thumb.getIntrinsicWidth(),
				thumb.getIntrinsicHeight()));

		lightSeekBar.setThumb(thumb);
		lightSeekBar.setEnabled(true);
		
		if (settingUnit.prefs.getBoolean("showState_sl",true)) {
			tinyTimerProgress.setVisibility(View.VISIBLE);
			headTimerProgress.setVisibility(View.VISIBLE);
			colorTimerProgress.setVisibility(View.VISIBLE);
		} else {
			tinyTimerProgress.setVisibility(View.INVISIBLE);
			headTimerProgress.setVisibility(View.INVISIBLE);
			colorTimerProgress.setVisibility(View.INVISIBLE);
		}

		if (!AppHelper.isChinese(context)) {
			sceneImage0.setImageResource(R.drawable.sl_0_en);
			sceneImage1.setImageResource(R.drawable.sl_1_en);
			sceneImage2.setImageResource(R.drawable.sl_2_en);
			sceneImage3.setImageResource(R.drawable.sl_3_en);
			sceneImage4.setImageResource(R.drawable.sl_4_en);
			sceneImage5.setImageResource(R.drawable.sl_5_en);
		}

		Arrays.fill(hours, unsetValue);
		Arrays.fill(minutes, unsetValue);
		Arrays.fill(offScheduled, false);
		
		// onPause cancels the Timer and sets it to null, and a cancelled java.util.Timer cannot
		// schedule again. So each resume builds a new one, which runs first at once and then every
		// 3000 ms.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RefreshTimerTask(this), 0L, 3000L);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Copies config into every widget: head button image, both sliders, tiny and color buttons,
	 * and the picker position.
	 */
	final void updateView() {
		if (config.powerState == 1) {
			headLampButton
					.setBackgroundResource(R.drawable.honyar_sl_power_on_selector);
			lightSeekBar.setProgress(config.light);
			switch (device.getDeviceType()) {
			case DeviceType.HONYAR_SL_SCENE_B:
				// On scene-B devices the temperature slider only follows saturation when the color
				// is within 10 of 40, meaning 31 to 49.
				if (Math.abs(config.color - 40) < 10) {
					temSeekBar.setProgress(config.saturation * 201 / 17);
				}
				break;
			default:
				temSeekBar.setProgress(getTemProgress());
			}
			updateTemSeekBar(true);
		} else {
			headLampButton
					.setBackgroundResource(R.drawable.honyar_sl_power_off_selector);
			lightSeekBar.setProgress(0);
			updateTemSeekBar(false);
		}
		if (config.tinyLampState == 1) {
			tinyLampButton
					.setBackgroundResource(R.drawable.honyar_sl_tiny_lamp_on_selector);
		} else {
			tinyLampButton
					.setBackgroundResource(R.drawable.honyar_sl_tiny_lamp_off_selector);
		}
		// && binds tighter than ||, so the color button shows on when a scene-B device is powered,
		// or whenever colorLampState is 1.
		if (device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B && config.powerState == 1
				|| config.colorLampState == 1) {
			colorLampButton
					.setBackgroundResource(R.drawable.honyar_sl_color_lamp_on_selector);
			colorPicker.setEnabled(true);
		} else {
			colorLampButton
					.setBackgroundResource(R.drawable.honyar_sl_color_lamp_off_selector);
			colorPicker.setEnabled(false);
		}
		colorPicker.setPosition(config.color, config.saturation);

	}

	/**
	 * Swaps the temperature slider between its off and on looks and enables or disables it. Bounds
	 * are copied as in onResume so the bar's size stays the same.
	 */
	private void updateTemSeekBar(boolean isEnable) {
		if (!isEnable) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.seekbar_light_off);
			Drawable thumb = getResources().getDrawable(
					R.drawable.seekbar_dot_off);
			drawable.setBounds(temSeekBar.getProgressDrawable().getBounds());
			temSeekBar.setProgressDrawable(drawable);

			thumb.setBounds(new Rect(0, 0, thumb.getIntrinsicWidth(),
					thumb.getIntrinsicHeight()));

			temSeekBar.setThumb(thumb);
			temSeekBar.setEnabled(false);
		} else {
			Drawable drawable = getResources().getDrawable(
					R.drawable.seekbar_tem);
			Drawable thumb = getResources().getDrawable(
					R.drawable.seekbar_dot_on);
			drawable.setBounds(temSeekBar.getProgressDrawable().getBounds());
			temSeekBar.setProgressDrawable(drawable);

			thumb.setBounds(new Rect(0, 0, thumb.getIntrinsicWidth(),
					thumb.getIntrinsicHeight()));

			temSeekBar.setThumb(thumb);
			temSeekBar.setEnabled(true);
		}
	}

	/**
	 * Toggles the lamp chosen by getSubDevice, then sends in every case, even for an unknown
	 * index.
	 */
	private void toggleSubDevice() {
		switch (device.getSubDevice()) {
		case 0:
			if (config.tinyLampState == 1) {
				config.tinyLampState = 0;
			} else {
				config.tinyLampState = 1;
			}
			break;
		case 1:
			// Turning the head lamp off also clears the tiny and color lamp states. Turning it on
			// restores the sliders from config, and on scene-B devices it also turns the color
			// lamp on.
			if (config.powerState == 1) {
				config.powerState = 0;
				config.tinyLampState = 0;
				config.colorLampState = 0;
				lightSeekBar.setProgress(0);
				updateTemSeekBar(false);
			} else {
				config.powerState = 1;
				lightSeekBar.setProgress(config.light);
				if (device.getDeviceType() != DeviceType.HONYAR_SL_SCENE_B) {
					temSeekBar.setProgress(getTemProgress());
				}
				updateTemSeekBar(true);
				if (device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B) {
					config.colorLampState = 1;
				}
			}
			break;
		case 2:
			if (config.colorLampState == 1) {
				config.colorLampState = 0;
			} else {
				// Turning the color lamp on also powers the head lamp and restores its sliders.
				config.powerState = 1;
				config.colorLampState = 1;
				lightSeekBar.setProgress(config.light);
				updateTemSeekBar(true);
			}
			break;
		default:
			break;
		}
		sendControl();
	}

	private void setTem(int value) {
		// Stores the slider position inverted: progress 0 gives tem 202 and 201 gives 1.
		// getTemProgress undoes this.
		config.tem = 202 - value;
	}

	private int getTemProgress() {
		return 202 - config.tem;
	}

	private void setLight(int value) {
		config.light = value;
		sendControl();
	}

	private void setColor(int color, int saturation) {
		config.color = color;
		config.saturation = saturation;
		sendControl();
	}

	@Override
	public final void onColorChanged(int color, int saturation) {
		Log.e("echoj", "(" + color + "," + saturation + ")");
		setColor(color, saturation);
		if (device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B
				&& Math.abs((color - 40)) < 10) {
			temSeekBar.setProgress(saturation * 201 / 17);
		}
	}

	private void sendControl() {
		// Encodes the full config into a control packet and sends it to the device;
		// ControlCallback gets the reply for this activity.
		DeviceDataSender dataSender = new DeviceDataSender();
		byte[] data = honyarDataParse.honyarSlControl(config);
		dataSender.send(device, data, new ControlCallback(this));
	}

	@Override
	public void back() {
		// Publishes the device, with any sub-device change, again before leaving.
		RmtApplaction.currentDevice = device;
		super.back();
	}
	
	/**
	 * Returns true when no entry equals 1, including for an empty array.
	 */
	private static boolean hasNoRepeatDay(int[] task) {
		for (int i : task) {
			if ( i == 1)
				return false;
		}
		return true;
		
	}

	private void saveTaskList(ArrayList<BLSP2PeriodicTaskInfo> taskList) {
		// Posts the pruned task list to the UI thread inside SendTimerRunnable, because
		// refreshTimerState may call this off that thread.
		runOnUiThread(new SendTimerRunnable(this, taskList));
	}

	@Override
	public final void onInitFinish() {
		initFinished = true;
		updateView();
	}

	/**
	 * Sets the main progress of one lamp's timer ring, using the same index order as the per-lamp
	 * arrays. Indexes outside 0-2 are ignored.
	 */
	static void setTimerProgress(HonyarSlActivity activity, int index,
			int progress) {
		switch (index) {
		case 0:
			activity.tinyTimerProgress.setMainProgress(progress);
			break;
		case 1:
			activity.headTimerProgress.setMainProgress(progress);
			break;
		case 2:
			activity.colorTimerProgress.setMainProgress(progress);
			break;
		default:
			break;
		}
	}
}
