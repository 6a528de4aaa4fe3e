/*
 * Controls a switch-type device and shows when its next timer fires. The switch button sends the
 * opposite of the stored switch state and gives the requested value to a callback, while
 * refreshSwitchState draws the stored state. When the show-state setting is on, onResume starts a
 * TimerPollThread. Every 3 s it scans the device's periodic tasks for the earliest on or off time
 * still ahead today and posts a countdown update to the UI thread. onPause stops it with the
 * polling flag and an interrupt.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP1PeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceAuthSender;
import com.norvidor.rmt.udp.OldDataSender;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 *	Sp1Control Activity
 */
public class Sp1ControlActivity extends TitleActivity {
	/**
	 * 开关状态图标
	 */
	Button switchButton;
	/**
	 * 电量统计图标 隐藏
	 */
	private Button powerButton;
	/**
	 * 定时图标
	 */
	private Button timerButton;
	/**
	 * 电量布局 隐藏
	 */
	private LinearLayout powerLayout;
	/**
	 * 延时状态显示控件
	 */
	TextView delayTimeText;
	/**
	 * 线程控制变量
	 */
	boolean started = false;
	/**
	 * 设备指令解析类
	 */
	BLNetworkDataParse dataParser;
	/**
	 * 设备
	 */
	ManageDevice device;
	/**
	 * 状态获取线程
	 */
	private Thread pollThread;
	/**
	 * 轮询循环变量
	 */
	private volatile boolean polling = true;
	/**
	 * 设备状态显示开关
	 */
	private SettingUnit settings;
	/**
	 * 下拉刷新控件
	 */
	PullToRefreshScrollView refreshScrollView;

	/**
	 * 分钟数格式化为 HH:mm
	 */
	static String formatMinutes(int minutes) {
		// Splits a minute count into hours and minutes without wrapping days: 125 gives "02:05"
		// and 1500 gives "25:00".
		return String.format("%02d", minutes / 60) + ":" + String.format("%02d", minutes % 60);
	}

	/**
	 * 查询设备状态
	 */
	static void queryDeviceState(Sp1ControlActivity activity) {
		new DeviceAuthSender().authenticate(activity.device, new Sp1ControlSyncCallback(activity));
	}

	/**
	 * 星期参数中没有选中任何一天
	 */
	static boolean lacksOne(int[] weeks) {
		// Returns true when no entry equals 1, which includes an empty array. The timer scan
		// treats such a task as having no repeat day.
		for (int day : weeks) {
			if (day == 1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 发送开关切换指令
	 */
	static void toggleSwitch(Sp1ControlActivity activity) {
		// Only the off-to-on branch raises this, so newState always matches the state encoded in
		// bytes. A stored 1 sends 0 with newState 0, and anything else sends 1 with newState 1.
		int newState = 0;
		OldDataSender sendDataUnit = new OldDataSender();
		BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
		byte[] bytes;
		if (activity.device.getSwitchState() == 1) {
			bytes = dataParse.BLSP1SwitchControlBytes(0);
			activity.switchButton.setBackgroundResource(R.drawable.switch_on_press);
		} else {
			bytes = dataParse.BLSP1SwitchControlBytes(1);
			activity.switchButton.setBackgroundResource(R.drawable.switch_off_press);
			newState = 1;
		}
		// The pressed drawable above is shown before any reply, and the stored switch state is not
		// changed here. The reply is handled by Sp1ControlSwitchCallback, which is given newState.
		sendDataUnit.send(activity.device, (short) 102, bytes, new Sp1ControlSwitchCallback(activity, newState));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBackVisible();
		setContentView(R.layout.switch_control_layout);

		settings = new SettingUnit(this);

		device = RmtApplaction.currentDevice;
		dataParser = BLNetworkDataParse.getInstance();

		powerLayout = (LinearLayout) findViewById(R.id.power_layout);
		switchButton = (Button) findViewById(R.id.switch_control);
		timerButton = (Button) findViewById(R.id.btn_switch_timer);
		powerButton = (Button) findViewById(R.id.btn_switch_power);
		delayTimeText = (TextView) findViewById(R.id.delay_time_text);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		refreshScrollView.setOnRefreshListener(new Sp1ControlRefreshListener(this));
		setSettingButtonOnclick(new Sp1ControlSettingClickListener(this));
		switchButton.setOnClickListener(new Sp1ControlSwitchClickListener(this));
		powerButton.setOnClickListener(new Sp1ControlEnergyClickListener(this));
		timerButton.setOnClickListener(new Sp1ControlTimerClickListener(this));
	}

	/**
	 * 根据开关状态更新界面
	 */
	final void refreshSwitchState() {
		if (device.getSwitchState() == 1) {
			switchButton.setBackgroundResource(R.drawable.switch_on_selector);
		} else {
			switchButton.setBackgroundResource(R.drawable.switch_off_selector);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the current device on every resume, so a device changed elsewhere is picked up.
		// The power controls are hidden each time.
		device = RmtApplaction.currentDevice;
		powerButton.setVisibility(View.GONE);
		powerLayout.setVisibility(View.GONE);
		if (device != null) {
			setTitle(device.getDeviceName());
			refreshSwitchState();
		}

		if (settings.isShowState()) {
			delayTimeText.setVisibility(TextView.VISIBLE);
			if (pollThread == null) {
				polling = true;
				pollThread = new TimerPollThread();
				pollThread.start();
			}
		} else {
			delayTimeText.setVisibility(TextView.INVISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pollThread != null) {
			// Clearing polling ends the loop at its next check, and the interrupt cuts short the 3
			// s sleep.
			polling = false;
			pollThread.interrupt();
			pollThread = null;
		}
	}

	/**
	 * 计算下一次定时任务的线程
	 */
	final class TimerPollThread extends Thread {
		final Sp1ControlActivity outer = Sp1ControlActivity.this;

		/**
		 * 100 lies outside every valid hour and minute, so it marks that no upcoming time has been
		 * found yet.
		 */
		private final int unsetMark = 100;
		int nextHour = 100;
		int nextMinute = 100;
		boolean nextIsOff;

		@Override
		public final void run() {
			super.run();
			while (polling) {
				nextHour = unsetMark;
				nextMinute = unsetMark;
				int weekDay = AppHelper.getCurrentWeekIndex();
				int currentHour = AppHelper.getCurrentHour();
				int currentMinute = AppHelper.getCurrentMinute();

				if (device != null && device.getSp1PeriodicTaskList() != null) {
					List<BLSP1PeriodicTaskInfo> taskInfos = new ArrayList<BLSP1PeriodicTaskInfo>();
					taskInfos.addAll(device.getSp1PeriodicTaskList());

					for (final BLSP1PeriodicTaskInfo task : taskInfos) {
						// not enable
						int[] weeks = task.weeks;

						// Skips disabled tasks, and repeating tasks whose weekDay entry is not 1.
						// A task with no day set applies on every day. weekDay must be a valid
						// index into weeks.
						if (task.enable != 1 || (!lacksOne(weeks) && (weeks[weekDay] != 1))) {
							continue;
						}

						// valid on time
						if ((task.onHour >= 0 && task.onHour < 24) && task.onMin >= 0 && task.onMin < 60) {
							// A task with no day set counts only until its on time is marked done;
							// repeating tasks always count.
							if ((task.onTimeDone == 0 || !lacksOne(weeks))) {
								// Device times are shifted back by RmtApplaction.lastScanTime, the
								// reverse of the addition in Sp1TimerEditActivity.saveTimer.
								final long pollTime = AppHelper.getTodayTimeMillis(task.onHour, task.onMin) - RmtApplaction.lastScanTime;
								final int hour = AppHelper.getHour(pollTime);
								final int minute = AppHelper.getMinute(pollTime);

								// Example: at 08:00, take a task with local on 07:30 and off
								// 09:15. The on time is skipped here, and the off branch below
								// picks 09:15 with nextIsOff true.
								if (hour * 60 + minute >= currentHour * 60 + currentMinute) {
									if (nextHour == unsetMark) {
										nextHour = hour;
										nextMinute = minute;
										nextIsOff = false;
									} else if (nextHour * 60 + nextMinute >= hour * 60 + minute) {
										nextHour = hour;
										nextMinute = minute;
										nextIsOff = false;
									}
								}
							}
						}

						// valid off time
						if ((task.offHour >= 0 && task.offHour < 24) && task.offMin >= 0 && task.offMin < 60) {
							if (task.offTimeDone == 0 || !lacksOne(weeks)) {
								final long pollTime = AppHelper.getTodayTimeMillis(task.offHour, task.offMin) - RmtApplaction.lastScanTime;
								final int hour = AppHelper.getHour(pollTime);
								final int minute = AppHelper.getMinute(pollTime);

								if (hour * 60 + minute >= currentHour * 60 + currentMinute) {
									if (nextHour == unsetMark) {
										nextHour = hour;
										nextMinute = minute;
										nextIsOff = true;
									} else if (nextHour * 60 + nextMinute >= hour * 60 + minute) {
										nextHour = hour;
										nextMinute = minute;
										nextIsOff = true;
									}
								}
							}
						}
					}

					// Posted only when the device and its task list exist, carrying the current
					// time used in the comparisons.
					runOnUiThread(new Sp1ControlCountdownRunnable(this, currentHour, currentMinute));
				}

				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}

			}
		}
	}
}
