/*
 * Shows a device's periodic tasks and one-off timer tasks in two lists and lets the user toggle,
 * edit, add and bulk-delete them. onCreate gives each ListView an adapter that holds the same
 * ArrayList instance as the activity. onResume therefore only has to clear and refill those lists
 * from the current device and call notifyDataSetChanged. editMode and selectAllMode are activity
 * flags read by both adapters' getView, so each change to them is followed by refreshing both
 * adapters. Deletions go through TimerSettingSender.sendTasks, which is given both a periodic list
 * and a timer list in each call.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;

public class Sp2TimerListActivity extends TitleActivity {

	/**
	 * Taken from RmtApplaction.currentDevice in onCreate; its task lists are the source that is
	 * copied into the display lists on each resume.
	 */
	ManageDevice					device;
	private ListView				timerListView;
	private ListView				periodListView;
	TimerTaskAdapter				timerAdapter;
	PeriodicTaskAdapter				periodicAdapter;

	/**
	 * Backing lists handed by reference to the two adapters; they must be refilled in place with
	 * clear and addAll, never reassigned, or the adapters would keep showing the old lists.
	 */
	ArrayList<BLSP2TimerTaskInfo> timerTasks = new ArrayList<BLSP2TimerTaskInfo>();
	ArrayList<BLSP2PeriodicTaskInfo> periodicTasks = new ArrayList<BLSP2PeriodicTaskInfo>();

	/**
	 * When true, rows show the delete image instead of the enable switch, and selectAllMode picks
	 * the selected or unselected delete image for every row; both are reset to false in onResume.
	 */
	boolean							editMode					= false;
	boolean							selectAllMode				= false;
	Button							deleteTimerButton;
	TextView						deleteAllButton;

	TimerSettingSender				deviceController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp2_timer_list_layout);
		setBackVisible();
		setTitle(R.string.date_task);
		setTitleColor(this.getResources().getColor(R.color.switch_title_color));
		deviceController = new TimerSettingSender();
		device = RmtApplaction.currentDevice;
		timerListView = (ListView) findViewById(R.id.timer_listview);
		periodListView = (ListView) findViewById(R.id.period_listview);
		deleteTimerButton = (Button) findViewById(R.id.btn_delete_timer);
		deleteAllButton = (TextView) findViewById(R.id.delete_all_button);
		periodListView.setOnItemClickListener(new TimerItemClickListener2(this));
		periodListView.setOnItemLongClickListener(new TimerItemLongClickListener2(this));
		timerListView.setOnItemClickListener(new PeriodicItemClickListener(this));
		timerListView.setOnItemLongClickListener(new PeriodicItemLongClickListener(this));
		setRightAddButtonOnClick(new TimerAddClickListener(this));
		deleteAllButton.setOnClickListener(new SelectAllClickListener2(this));
		deleteTimerButton.setOnClickListener(new DeleteTasksClickListener(this));

		// The adapters receive the lists by reference and stay empty until onResume fills them.
		periodicAdapter = new PeriodicTaskAdapter(periodicTasks);
		timerAdapter = new TimerTaskAdapter(timerTasks);
		periodListView.setAdapter(periodicAdapter);
		timerListView.setAdapter(timerAdapter);
	}

	ArrayList<BLSP2TimerTaskInfo> timerTaskList = new ArrayList<BLSP2TimerTaskInfo>();

	ArrayList<BLSP2PeriodicTaskInfo> periodicTaskList = new ArrayList<BLSP2PeriodicTaskInfo>();

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume leaves edit mode and reloads from the device, so whatever the device's lists
		// hold after returning from the edit screen is what gets shown.
		editMode = false;
		selectAllMode = false;
		deleteTimerButton.setVisibility(View.GONE);
		deleteAllButton.setVisibility(View.GONE);
		periodicTasks.clear();
		timerTasks.clear();
		periodicTasks.addAll(device.getSp2PeriodicTaskList());
		timerTasks.addAll(device.getSp2TimerTaskInfoList());
		periodicAdapter.notifyDataSetChanged();
		timerAdapter.notifyDataSetChanged();
		// When the device has no tasks of either kind, a placeholder periodic task is added to the
		// display list and also through device.getSp2PeriodicTaskList(). Its hours (30) and
		// minutes (62) are out of range, so getView shows err_time for both sides. weeks is all
		// zeros, so formatWeeks returns run_one_time. With enable 0 and both done flags 0, the row
		// is drawn gray with switch_off.
		if (periodicTasks.isEmpty() && timerTasks.isEmpty()) {
			BLSP2PeriodicTaskInfo info = new BLSP2PeriodicTaskInfo();
			info.enable = 0;
			info.offHour = 30;
			info.offMin = 62;
			info.offTimeDone = 0;
			info.onHour = 30;
			info.onMin = 62;
			info.onTimeDone = 0;
			info.weeks = new int[7];
			periodicTasks.add(info);
			device.getSp2PeriodicTaskList().add(info);
		}
	}

	/**
	 * Joins the parts with colons and pads month and day to two digits, e.g. (7, 3, 5) gives
	 * "7:03:05"; the year is not padded.
	 */
	private static String formatDate(int year, int month, int day) {
		return String.format("%d:%02d:%02d", year, month, day);
	}

	/**
	 * Shows the delete controls and rebinds both lists so every row swaps its enable switch for
	 * the delete image.
	 */
	void enterEditMode() {
		editMode = true;
		deleteTimerButton.setVisibility(View.VISIBLE);
		deleteAllButton.setVisibility(View.VISIBLE);
		deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
		periodicAdapter.notifyDataSetChanged();
		timerAdapter.notifyDataSetChanged();
	}

	/**
	 * Opens Sp2TimeEditActivity, passing the row position, the edit type and whether a new task is
	 * being added as extras.
	 */
	void toTimeEditActivity(int position, int editType, boolean addNew) {
		Intent intent = new Intent();
		intent.setClass(this, Sp2TimeEditActivity.class);
		intent.putExtra("INTENT_POSITION", position);
		intent.putExtra("INTENT_EDIT_TYPE", editType);
		intent.putExtra("INTENT_ADD_TIME_NEW", addNew);
		startActivity(intent);
		overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}

	// sends the given periodic list together with the device's current timer list
	void deletePeriodicTasks(ArrayList<BLSP2PeriodicTaskInfo> newPeriodicTasks) {
		deviceController.sendTasks(device, newPeriodicTasks, device.getSp2TimerTaskInfoList(), new SavePeriodicTasksCallback(this, newPeriodicTasks));
	}

	// sends the device's current periodic list together with the given timer list
	void deleteTimerTasks(ArrayList<BLSP2TimerTaskInfo> newTimerTasks) {
		deviceController.sendTasks(device, device.getSp2PeriodicTaskList(), newTimerTasks, new SaveTimerTasksCallback(this, newTimerTasks));
	}

	/**
	 * Renders periodic tasks from the list passed in, which is the activity's own periodicTasks;
	 * getItem returns the position as an Integer rather than the task.
	 */
	final class PeriodicTaskAdapter extends BaseAdapter {
		final Sp2TimerListActivity			activity = Sp2TimerListActivity.this;
		ArrayList<BLSP2PeriodicTaskInfo>	periodicTasks;
		private String[]					weekNames;

		public PeriodicTaskAdapter(ArrayList<BLSP2PeriodicTaskInfo> periodicTasks) {
			this.periodicTasks = periodicTasks;
			// Day names are indexed by position in a task's weeks array, so week_array must have
			// at least as many entries as weeks.
			weekNames = getResources().getStringArray(R.array.week_array);
		}

		@Override
		public final int getCount() {
			return periodicTasks.size();
		}

		@Override
		public final Object getItem(int index) {
			return index;
		}

		@Override
		public final long getItemId(int index) {
			return index;
		}

		@Override
		public final View getView(final int index, View convertView, ViewGroup parent) {
			PeriodicItemHolder holder = null;
			// View-holder reuse: views are looked up once per inflated row and cached in its tag.
			// Because rows are recycled, every branch below has to set each view's state
			// explicitly.
			if (convertView == null) {
				holder = new PeriodicItemHolder();
				convertView = getLayoutInflater().inflate(R.layout.time_task_item_layout, null);
				holder.itemBackground = (RelativeLayout) convertView.findViewById(R.id.item_bg);
				holder.enableImage = (ImageView) convertView.findViewById(R.id.time_enable_button);
				holder.onTimeText = (TextView) convertView.findViewById(R.id.on_time);
				holder.offTimeText = (TextView) convertView.findViewById(R.id.off_time);
				holder.weeksText = (TextView) convertView.findViewById(R.id.weeks);
				holder.deleteImage = (ImageView) convertView.findViewById(R.id.delete_button);
				convertView.setTag(holder);
			} else {
				holder = (PeriodicItemHolder) convertView.getTag();
			}
			if (editMode) {
				holder.deleteImage.setVisibility(View.VISIBLE);
				holder.enableImage.setVisibility(View.GONE);
				if(selectAllMode)
					holder.deleteImage.setImageResource(R.drawable.deye_long_running_selected);
				else
					holder.deleteImage.setImageResource(R.drawable.deye_long_running);
			} else {
				holder.deleteImage.setVisibility(View.GONE);
				holder.enableImage.setVisibility(View.VISIBLE);
			}
			final BLSP2PeriodicTaskInfo info = periodicTasks.get(index);
			// A task with no weekday selected is drawn gray with switch_off once it has run. That
			// means both sides are done, or one side is done while the other side's hour is 24 or
			// more. Otherwise the enable flag alone picks white with switch_on (enable 1) or gray
			// with switch_off. Example: weeks all 0, onTimeDone 1 and offHour 30 give gray even
			// when enable is 1.
			if (isNoWeekdaySelected(info.weeks)
					&& ((info.onTimeDone == 1 && info.offTimeDone == 1) || (info.onTimeDone == 1 && info.offHour >= 24) || (info.offTimeDone == 1 && info.onHour >= 24))) {
				holder.itemBackground.setBackgroundResource(R.drawable.list_item_gray_selector);
				holder.enableImage.setImageResource(R.drawable.switch_off);
			} else {
				if (info.enable == 1) {
					holder.itemBackground.setBackgroundResource(R.drawable.list_item_white_selector);
					holder.enableImage.setImageResource(R.drawable.switch_on);
				} else {
					holder.itemBackground.setBackgroundResource(R.drawable.list_item_gray_selector);
					holder.enableImage.setImageResource(R.drawable.switch_off);
				}
			}
			// An out-of-range on time shows err_time. A valid one is turned into today's millis at
			// that hour and minute, lastScanTime is subtracted, and the result's hour and minute
			// are shown. The weekday difference between the unshifted and shifted instants then
			// rotates weeks through shiftWeekLeft, so the day list matches the shifted time.
			if (info.onHour < 0 || info.onHour >= 24 || info.onMin < 0 || info.onMin >= 60) {
				holder.onTimeText.setText(R.string.err_time);
			} else {
				long shiftedTime = AppHelper.getTodayTimeMillis(info.onHour, info.onMin) - RmtApplaction.lastScanTime;
				holder.onTimeText.setText(AppHelper.formatTime(AppHelper.getHour(shiftedTime), AppHelper.getMinute(shiftedTime)));
				int[] currentWeeks = info.weeks;
				int weekShift = AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(info.onHour, info.onMin), shiftedTime);
				currentWeeks = AppHelper.shiftWeekLeft(currentWeeks, weekShift);
				holder.weeksText.setText(formatWeeks(currentWeeks));
			}
			if (info.offHour < 0 || info.offHour >= 24 || info.offMin < 0 || info.offMin >= 60) {
				holder.offTimeText.setText(R.string.err_time);
				// With both times invalid there is no shift to apply, so the raw weeks are shown;
				// together with the other branches this sets weeksText in every case, as recycled
				// rows require.
				if (info.onHour < 0 || info.onHour >= 24 || info.onMin < 0 || info.onMin >= 60) {
					holder.weeksText.setText(formatWeeks(info.weeks));
				}
			} else {
				long shiftedTime = AppHelper.getTodayTimeMillis(info.offHour, info.offMin) - RmtApplaction.lastScanTime;
				holder.offTimeText.setText(AppHelper.formatTime(AppHelper.getHour(shiftedTime), AppHelper.getMinute(shiftedTime)));
				// the weeks come from the off time only when the on time is invalid
				if (info.onHour < 0 || info.onHour >= 24 || info.onMin < 0 || info.onMin >= 60) {
					int[] currentWeeks = info.weeks;
					int weekShift = AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(info.offHour, info.offMin), shiftedTime);
					currentWeeks = AppHelper.shiftWeekLeft(currentWeeks, weekShift);
					holder.weeksText.setText(formatWeeks(currentWeeks));
				}
			}
			// Listeners are recreated on each bind so a recycled row acts on its current position
			// and task, not the one it showed before.
			holder.enableImage.setOnClickListener(new PeriodicTaskToggleListener(this, index));
			holder.deleteImage.setOnClickListener(new PeriodicTaskCheckListener(this, info, holder));

			return convertView;
		}

		/**
		 * Lists the names of days whose flag is 1, separated by commas. No flagged day, including
		 * an empty array, gives run_one_time, and that check comes first. every turns false on any
		 * entry not equal to 1, so only an array with every entry 1 gives every_day. Otherwise the
		 * trailing comma is cut, e.g. {1,0,1,0,0,0,0} gives the names at index 0 and 2 joined by
		 * one comma.
		 */
		private String formatWeeks(int[] weeks) {

			StringBuffer text = new StringBuffer();
			boolean every = true;
			for (int i = 0; i < weeks.length; i++) {
				if (weeks[i] == 1) {
					text.append(weekNames[i]).append(",");
				} else {
					every = false;
				}
			}
			if (TextUtils.isEmpty(text)) {
				return getString(R.string.run_one_time);
			}
			if (every) {
				return getString(R.string.every_day);
			}

			return text.toString().substring(0, text.toString().lastIndexOf(","));
		}

		final class PeriodicItemHolder {
			ImageView		enableImage;
			RelativeLayout	itemBackground;
			TextView		onTimeText;
			TextView		offTimeText;
			TextView		weeksText;
			ImageView		deleteImage;
		}
	}

	/**
	 * True when no entry equals 1; values other than 1 count as unselected, and an empty array
	 * returns true.
	 */
	static boolean isNoWeekdaySelected(int[] periodicTaskWeeks) {
		boolean flag = true;
		for (int i = 0; i < periodicTaskWeeks.length; i++) {
			if (1 == periodicTaskWeeks[i]) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	/**
	 * Scratch values written by TimerTaskAdapter.getView for the row being bound. Each is read
	 * only in that same call and only when its side is enabled, which is exactly when it was just
	 * set.
	 */
	long	nextOnTimeMillis	= 0;
	long	nextOffTimeMillis	= 0;

	/**
	 * Renders one-off timer tasks from the activity's timerTasks list; the empty list created here
	 * is replaced by the constructor argument. Unlike the periodic adapter, getItem returns the
	 * task itself.
	 */
	final class TimerTaskAdapter extends BaseAdapter {
		final Sp2TimerListActivity activity = Sp2TimerListActivity.this;

		ArrayList<BLSP2TimerTaskInfo> timerTasks = new ArrayList<BLSP2TimerTaskInfo>();

		public TimerTaskAdapter(ArrayList<BLSP2TimerTaskInfo> timerTasks) {
			this.timerTasks = timerTasks;
		}

		@Override
		public final int getCount() {
			return timerTasks.size();
		}

		@Override
		public final Object getItem(int index) {
			return timerTasks.get(index);
		}

		@Override
		public final long getItemId(int index) {
			return index;
		}

		@Override
		public final View getView(int index, View convertView, ViewGroup parent) {
			TimerItemHolder holder = null;
			if (convertView == null) {

				holder = new TimerItemHolder();
				convertView = getLayoutInflater().inflate(R.layout.sp2_timer_list_item_layout, null);
				holder.onTimeBackground = (RelativeLayout) convertView.findViewById(R.id.on_time_bg);
				holder.offTimeBackground = (RelativeLayout) convertView.findViewById(R.id.off_time_bg);
				holder.enableImage = (ImageView) convertView.findViewById(R.id.item_enable);
				holder.onTimeText = (TextView) convertView.findViewById(R.id.on_time);
				holder.offTimeText = (TextView) convertView.findViewById(R.id.off_time);
				holder.onYearText = (TextView) convertView.findViewById(R.id.on_year);
				holder.offYearText = (TextView) convertView.findViewById(R.id.off_year);
				holder.switchOnText = (TextView) convertView.findViewById(R.id.switch_on);
				holder.switchOffText = (TextView) convertView.findViewById(R.id.switch_off);
				holder.deleteImage = (ImageView) convertView.findViewById(R.id.delete_button);
				convertView.setTag(holder);
			} else {
				holder = (TimerItemHolder) convertView.getTag();
			}
			if (editMode) {
				holder.deleteImage.setVisibility(View.VISIBLE);
				holder.enableImage.setVisibility(View.GONE);
				if(selectAllMode)
					holder.deleteImage.setImageResource(R.drawable.deye_long_running_selected);
				else
					holder.deleteImage.setImageResource(R.drawable.deye_long_running);
			} else {
				holder.deleteImage.setVisibility(View.GONE);
				holder.enableImage.setVisibility(View.VISIBLE);
			}
			final BLSP2TimerTaskInfo info = timerTasks.get(index);

			// An enabled side gets a white background and shows its stored date and time after
			// subtracting lastScanTime, using formatTime and formatDate. A disabled side shows
			// err_time and hides its date with INVISIBLE, so the row keeps its layout.
			if (info.onEnable == 1) {
				holder.onTimeBackground.setBackgroundResource(R.drawable.list_item_white_selector);
				nextOnTimeMillis = AppHelper.parseDateTimeMillis(info.onTime.year, info.onTime.month, info.onTime.day, info.onTime.hour, info.onTime.minute) - RmtApplaction.lastScanTime;
				holder.onTimeText.setText(AppHelper.formatTime(AppHelper.getHour(nextOnTimeMillis), AppHelper.getMinute(nextOnTimeMillis)));
				holder.onYearText.setText(formatDate(AppHelper.getYear(nextOnTimeMillis), AppHelper.getMonth(nextOnTimeMillis), AppHelper.getDayOfMonth(nextOnTimeMillis)));
				holder.onYearText.setVisibility(View.VISIBLE);
			} else {
				holder.onTimeBackground.setBackgroundResource(R.drawable.list_item_gray_selector);
				holder.onTimeText.setText(R.string.err_time);
				holder.onYearText.setVisibility(View.INVISIBLE);
			}
			if (info.offEnable == 1) {
				holder.offTimeBackground.setBackgroundResource(R.drawable.list_item_white_selector);
				nextOffTimeMillis = AppHelper.parseDateTimeMillis(info.offTime.year, info.offTime.month, info.offTime.day, info.offTime.hour, info.offTime.minute) - RmtApplaction.lastScanTime;
				holder.offTimeText.setText(AppHelper.formatTime(AppHelper.getHour(nextOffTimeMillis), AppHelper.getMinute(nextOffTimeMillis)));
				holder.offYearText.setText(formatDate(AppHelper.getYear(nextOffTimeMillis), AppHelper.getMonth(nextOffTimeMillis), AppHelper.getDayOfMonth(nextOffTimeMillis)));
				holder.offYearText.setVisibility(View.VISIBLE);

			} else {
				holder.offTimeBackground.setBackgroundResource(R.drawable.list_item_gray_selector);
				holder.offTimeText.setText(R.string.err_time);
				holder.offYearText.setVisibility(View.INVISIBLE);
			}
			// The switch shows on while at least one enabled side's shifted time is not earlier
			// than the current clock time. Example: with both sides enabled, an on time already
			// past and an off time still ahead give switch_on; a row with neither side enabled
			// always gets switch_off.
			if (info.onEnable == 1 && info.offEnable == 1) {
				if (System.currentTimeMillis() <= nextOnTimeMillis || System.currentTimeMillis() <= nextOffTimeMillis) {
					holder.enableImage.setImageResource(R.drawable.switch_on);
				} else {
					holder.enableImage.setImageResource(R.drawable.switch_off);
				}

			} else if (info.onEnable == 1) {
				if (System.currentTimeMillis() <= nextOnTimeMillis) {
					holder.enableImage.setImageResource(R.drawable.switch_on);
				} else {
					holder.enableImage.setImageResource(R.drawable.switch_off);
				}

			} else if (info.offEnable == 1) {
				if (System.currentTimeMillis() <= nextOffTimeMillis) {
					holder.enableImage.setImageResource(R.drawable.switch_on);
				} else {
					holder.enableImage.setImageResource(R.drawable.switch_off);
				}

			} else {
				holder.enableImage.setImageResource(R.drawable.switch_off);
			}
			holder.enableImage.setOnClickListener(new TimerTaskToggleListener(this, index));
			holder.deleteImage.setOnClickListener(new TimerTaskCheckListener(this, info, holder));
			return convertView;
		}

		final class TimerItemHolder {
			RelativeLayout	onTimeBackground;
			RelativeLayout	offTimeBackground;
			ImageView		enableImage;
			TextView		onTimeText;
			TextView		offTimeText;
			TextView		onYearText;
			TextView		offYearText;
			TextView		switchOnText;
			TextView		switchOffText;
			ImageView		deleteImage;
		}
	}

}
