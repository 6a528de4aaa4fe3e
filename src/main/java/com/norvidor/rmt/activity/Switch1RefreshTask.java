/*
 * Periodic refresh for the single-switch screen, run as a java.util.TimerTask off the UI thread.
 * Each run queries the switch state, reads the delay countdown and the full timer list with
 * blocking sends, then picks the earliest upcoming action among enabled timers and the running
 * delay. It writes that choice into the activity's delayStart, delaySecond, delayOn and
 * hasEnabledTime arrays and posts Switch1TimerTextUpdater, which reads those arrays on the UI
 * thread.
 */
package com.norvidor.rmt.activity;

import android.util.Log;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.datapassthroughtimerparse.AllTimerListResult;
import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TimerTask;

final class Switch1RefreshTask extends TimerTask {
    final NewSwitch1Activity activity;

    Switch1RefreshTask(NewSwitch1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
		NewSwitch1Activity.queryState(this.activity);

		SendDataResultInfo result = null;
		// The reply is parsed only when it is non-null, has code 0 and has a data length other
		// than 14; otherwise delayState keeps its last value.
		result = this.activity.mSenderAsyncTask.sendData(this.activity.device,
				this.activity.device.getDeviceType(),
				this.activity.dataParser.getHonyarMsSwitchDelayStatusBytes());

		// 延时倒数器查询
		if ((result != null) && (result.resultCode == 0)
				&& (result.data.length != 14)) {
			this.activity.delayState = this.activity.dataParser.getHonyarMsSwitchDelayStatus(result.data);
		}


		// 定时查询
		this.activity.device.getDeviceType();
		result = this.activity.mSenderAsyncTask.sendData(this.activity.device,
				this.activity.timerParser.queryAllTimerList());
		if ((result != null) && (result.resultCode == 0)) {
			// pArray_line1 is replaced only when a period list was parsed, so a failed query keeps
			// the timers from the last run.
			AllTimerListResult data = this.activity.timerParser.parseAllTimerList(result.data, 10);
			if (data != null && data.getPeriodList() != null) {
				this.activity.pArray_line1.clear();
				this.activity.pArray_line1.addAll(data.getPeriodList());
			}
		}
		// Runs exactly once, with i = 1, so every array access is slot 0.
		for (int i=1;i<2;i++) {
			int delaySeconds = this.activity.getDelaySeconds();
			// The timer's week starts at Sunday (index 0), AppHelper's at Monday.
			int weekOfDay = (AppHelper.getCurrentWeekIndex() + 1) % 7;
			int hour = AppHelper.getCurrentHour();
			int minute = AppHelper.getCurrentMinute();
			// Flags are reset on every pass before recomputing; hasEnabledTime defaults to true.
			Arrays.fill(this.activity.delayMark, false);
			Arrays.fill(this.activity.delayOn, false);
			Arrays.fill(this.activity.hasEnabledTime, true);

			if (this.activity.device == null) {
				continue;
			}
			ArrayList list = new ArrayList();
			list.clear();
			if (this.activity.pArray_line1 != null && this.activity.pArray_line1.size() > 0) {
				for (int k = 0; k < this.activity.pArray_line1.size(); k++) {
					// Only action codes 0, 1, 8 and 9 become candidates.
					if ((this.activity.pArray_line1.get(k).getOnOrOff() == 0) || (this.activity.pArray_line1.get(k).getOnOrOff() == 1)) {
						list.add(this.activity.pArray_line1.get(k));
					}
					if ((this.activity.pArray_line1.get(k).getOnOrOff() == 8) || (this.activity.pArray_line1.get(k).getOnOrOff() == 9)) {
						list.add(this.activity.pArray_line1.get(k));
					}
					// Disabled timers for which allOff(week) holds are deleted on the device, each
					// from its own thread; if listed, they are skipped below because enable is not
					// 1.
					if (this.activity.allOff(this.activity.pArray_line1.get(k).getWeek()) && this.activity.pArray_line1.get(k).getEnable()==0) {
						int index = this.activity.pArray_line1.get(k).getIndex();
						new Thread(new Switch1DeleteTimerRunnable(this.activity, index)).start();
					}
				}
			}

			// count serves as the "nothing found yet" marker for both slot values.
			this.activity.delayStart[(i-1)] = this.activity.count;
			this.activity.delaySecond[(i-1)] = this.activity.count;

			// 找出最近一次要执行的定时（今天或明天）
			Iterator activity = list.iterator();
			PeriodInfo info;
			while (activity.hasNext()) {
				info = (PeriodInfo)activity.next();
				int current = 0;
				int plus = 0;
				int total = 0;
				long arrive_time = 0;
				int[] week = info.getWeek();
				// A candidate must be enabled and either have allOff(week) true or have today's or
				// tomorrow's weekday bit set.
				if (info.getEnable() != 1) {
					continue;
				}
				if (!(this.activity.allOff(week)) && week[weekOfDay] != 1
						&& week[(weekOfDay + 1) % 7] != 1) {
					continue;
				}
				// plus and current are the hour and minute that AppHelper derives from the timer's
				// time today minus RmtApplaction.lastScanTime; total is that in minutes and is
				// compared with the clock minute hour*60+minute.
				arrive_time = AppHelper.getTodayTimeMillis(info.getHour(), info.getMinute()) - RmtApplaction.lastScanTime;
				plus = AppHelper.getHour(arrive_time);
				current = AppHelper.getMinute(arrive_time);
				total = plus * 60 + current;
				// Today case: a passed time leaves delayStart as it is; otherwise the first hit is
				// taken, and a later one at the same or an earlier time replaces it, so ties go to
				// the later entry.
				if ((info.getHour() >= 0) && (info.getHour() < 24)
						&& (info.getMinute() >= 0) && (info.getMinute() < 60)
						&& ((this.activity.allOff(week)) || (week[weekOfDay] == 1))) {
					if (total < hour * 60 + minute) {
						if (this.activity.delayStart[(i - 1)] == this.activity.count) {
							this.activity.delayOn[(i - 1)] = false;
						}

					} else if (this.activity.delayStart[(i - 1)] == this.activity.count) {
						this.activity.delayStart[(i - 1)] = plus;
						this.activity.delaySecond[(i - 1)] = current;
						this.activity.delayOn[(i - 1)] = true;
						this.activity.hasEnabledTime[(i - 1)] = NewSwitch1Activity.isEven(info.getOnOrOff());
					} else if (this.activity.delayStart[(i - 1)] * 60 + this.activity.delaySecond[(i - 1)] >= plus
							* 60 + current) {
						this.activity.delayStart[(i - 1)] = plus;
						this.activity.delaySecond[(i - 1)] = current;
						this.activity.delayOn[(i - 1)] = true;
						this.activity.hasEnabledTime[(i - 1)] = NewSwitch1Activity.isEven(info.getOnOrOff());
					}
				} else if (this.activity.delayStart[(i - 1)] == this.activity.count) {
					this.activity.delayOn[(i - 1)] = false;
				}

				// Passed today with allOff(week): the time moves to tomorrow by adding 24 hours,
				// e.g. plus 7 becomes 31; ties replace, and delayOn is set even when this
				// candidate loses.
				if ((this.activity.allOff(week)) && total < hour * 60 + minute) {
					Log.e("DevTest","4444444444444444444");
					if (this.activity.delayStart[(i - 1)] == this.activity.count) {
						this.activity.delayStart[(i - 1)] = plus + 24;
						this.activity.delaySecond[(i - 1)] = current;
						this.activity.hasEnabledTime[(i - 1)] = NewSwitch1Activity.isEven(info.getOnOrOff());
					} else if (this.activity.delayStart[(i - 1)] * 60 + this.activity.delaySecond[(i - 1)] >= (plus + 24)
							* 60 + current) {
						this.activity.delayStart[(i - 1)] = plus + 24;
						this.activity.delaySecond[(i - 1)] = current;
						this.activity.hasEnabledTime[(i - 1)] = NewSwitch1Activity.isEven(info.getOnOrOff());
					}
					this.activity.delayOn[(i - 1)] = true;
				}

				// Passed today with tomorrow's bit set: also stored as plus + 24, but only a
				// strictly earlier time replaces the choice, so ties keep the earlier one.
				if ((week[(weekOfDay + 1) % 7] == 1) && total < hour * 60 + minute) {
					Log.e("DevTest","5555555555555555");
					if (this.activity.delayStart[(i - 1)] == this.activity.count) {
						this.activity.delayStart[(i - 1)] = plus + 24;
						this.activity.delaySecond[(i - 1)] = current;
						this.activity.hasEnabledTime[(i - 1)] = NewSwitch1Activity.isEven(info.getOnOrOff());
					} else if ((plus + 24) * 60 + current < this.activity.delayStart[(i - 1)]
							* 60 + this.activity.delaySecond[(i - 1)]) {
						this.activity.delayStart[(i - 1)] = plus + 24;
						this.activity.delaySecond[(i - 1)] = current;
						this.activity.hasEnabledTime[(i - 1)] = NewSwitch1Activity.isEven(info.getOnOrOff());
					}
					this.activity.delayOn[(i - 1)] = true;
				}
			}

			// 延时任务比定时更早到达时，以延时任务为准
			if (this.activity.getDelaySeconds() != 0) {
				delaySeconds = this.activity.getDelaySeconds();
				if (this.activity.delayStart[(i - 1)] == this.activity.count) {
					this.activity.delayStart[(i - 1)] = hour + delaySeconds
							/ 3600;
					this.activity.delaySecond[(i - 1)] = minute
							+ delaySeconds / 60 % 60;
					this.activity.hasEnabledTime[(i - 1)] = this.activity.delayEnabled[0];
					this.activity.delayOn[(i - 1)] = true;
				} else if (delaySeconds / 60 < (this.activity.delayStart[(i - 1)] - hour)
						* 60 + this.activity.delaySecond[(i - 1)] - minute) {
					this.activity.delayStart[(i - 1)] = hour + delaySeconds
							/ 3600;
					this.activity.delaySecond[(i - 1)] = minute
							+ delaySeconds / 60 % 60;
					this.activity.hasEnabledTime[(i - 1)] = this.activity.delayEnabled[0];
					this.activity.delayOn[(i - 1)] = true;
				}
			}
			// Posted after all slot values are written.
			this.activity.runOnUiThread(new Switch1TimerTextUpdater(this.activity, hour, minute));
			}
    }
}
