/*
 * Lists the current device's periodic tasks, one row each, showing whether the task runs for this
 * sub device, its on and off times and its repeat days. onResume reloads the device from
 * RmtApplaction.currentDevice and refills visibleTasks, which the adapter holds by reference.
 * Static helpers take the activity as an argument. They map a row to a device task index, open
 * HonyarSlTimerEditActivity with a position and an add flag, or send a changed list through the
 * shared TimerSettingSender.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;

public class HonyarSlTimerListActivity extends TitleActivity{
	
	private ListView listView;
	
	private TimerAdapter adapter;
	
	ManageDevice device;
	
	/**
	 * A single sender for the screen, created in onCreate and used by sendPeriodicTasks.
	 */
	TimerSettingSender udpSender;
	
	/**
	 * Rows shown by the adapter. refreshList refills this same list object because the adapter
	 * keeps a reference to it.
	 */
	ArrayList<BLSP2PeriodicTaskInfo> visibleTasks = new ArrayList<BLSP2PeriodicTaskInfo>();
	ArrayList<BLSP2PeriodicTaskInfo> allTasks = new ArrayList<BLSP2PeriodicTaskInfo>();
	Context context = this;
	
	// Index of the shown task in the device's task list, or -1
	static int findTaskIndex(HonyarSlTimerListActivity activity, int position) {
		ArrayList<BLSP2PeriodicTaskInfo> taskList = activity.device.getSp2PeriodicTaskList();
		for (int i = 0; i < taskList.size(); i++) {
			if (taskList.get(i).equals(activity.visibleTasks.get(position))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The edit screen indexes the device's periodic task list with this position, read with a
	 * default of 0, and reads addNew with a default of true. A position at or past the list size
	 * opens a proposed new window.
	 */
	static void startEditActivity(HonyarSlTimerListActivity activity, int position, boolean addNew) {
		Intent intent = new Intent();
		intent.setClass(activity.context, HonyarSlTimerEditActivity.class);
		intent.putExtra("INTENT_POSITION", position);
		intent.putExtra("INTENT_ADD_TIME_NEW", addNew);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}

	/**
	 * TimerListSendCallback receives the same list that is sent.
	 */
	static void sendPeriodicTasks(HonyarSlTimerListActivity activity, ArrayList<BLSP2PeriodicTaskInfo> list) {
		activity.udpSender.sendTasks(activity.device, list, activity.device.getSp2TimerTaskInfoList(), new TimerListSendCallback(activity, list));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp2_timer_list_layout);
		
		listView = (ListView)findViewById(R.id.period_listview);
		
		setRightAddButtonOnClick(new AddTimerClickListener3(this));
		
		listView.setOnItemClickListener(new TimerItemClickListener3(this));
		listView.setOnItemLongClickListener(new TimerItemLongClickListener3(this));

		device = RmtApplaction.currentDevice;
		setBackVisible();
		setTitleColor(getResources().getColor(R.color.switch_title_color));
		// Scene and main types get the plain title. Other types wrap it in a string chosen by sub
		// device, where 1 maps to _u_k3 and 2 to _u_k2, and any other sub device sets no title
		// here.
		if(device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B 
				|| device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480 || device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800) {
			setTitle(R.string.date_task);
		} else {
			switch (device.getSubDevice()) {
			case 0:
				setTitle(getString(R.string._u_k1, getString(R.string.date_task)));
				break;
			case 1:
				setTitle(getString(R.string._u_k3, getString(R.string.date_task)));
				break;
			case 2:
				setTitle(getString(R.string._u_k2, getString(R.string.date_task)));
				break;
			default:
				break;
			}
		}
		
		udpSender = new TimerSettingSender();
		adapter = new TimerAdapter(visibleTasks);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so the rows follow RmtApplaction.currentDevice after the edit
		// screen closes.
		device = RmtApplaction.currentDevice;
		refreshList();
	}
	
	/**
	 * Every task is copied into visibleTasks with no filtering, so row n holds task n of the
	 * device's list.
	 */
	final void refreshList() {
		allTasks.clear();
		allTasks.addAll(device.getSp2PeriodicTaskList());
		visibleTasks.clear();
		for (BLSP2PeriodicTaskInfo info : allTasks) {
			visibleTasks.add(info);
		}
		adapter.notifyDataSetChanged();
	}

	final class TimerAdapter extends BaseAdapter{
		
		private ArrayList<BLSP2PeriodicTaskInfo> tasks;
		// The screen of this list; DeleteTimerButtonListener deletes through it.
		final HonyarSlTimerListActivity activity = HonyarSlTimerListActivity.this;
		
		public TimerAdapter(ArrayList<BLSP2PeriodicTaskInfo> tasks) {
			this.tasks = tasks;
		}

		@Override
		public final int getCount() {
			return tasks.size();
		}

		@Override
		public final Object getItem(int position) {
			// Returns the boxed position, not the task. Rows read their task straight from the
			// list.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Row views are inflated once and recycled through the ViewHolder tag, so every view
			// below is rewritten on each bind to clear values left by another row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.time_task_item_layout, null);
				holder.background = (RelativeLayout) convertView.findViewById(R.id.item_bg);
				holder.enableButton = (ImageView) convertView.findViewById(R.id.time_enable_button);
				holder.onTimeView = (TextView) convertView.findViewById(R.id.on_time);
				holder.offTimeView = (TextView) convertView.findViewById(R.id.off_time);
				holder.switchOnView = (TextView) convertView.findViewById(R.id.switch_on);
				holder.switchOffView = (TextView) convertView.findViewById(R.id.switch_off);
				holder.weeksView = (TextView) convertView.findViewById(R.id.weeks);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final BLSP2PeriodicTaskInfo task = tasks.get(position);
			// Bit subDevice of enable tells whether this sub device runs the task. For example,
			// enable 5 (binary 101) is on for sub devices 0 and 2 and off for 1.
			if ((task.enable>>device.getSubDevice() & 0x01) == 1) {
				holder.background.setBackgroundResource(R.drawable.timer_on_item_selector);
				holder.enableButton.setImageResource(R.drawable.switch_on);
				holder.switchOnView.setText(R.string.switch_on);
				holder.switchOffView.setText(R.string.switch_off);
				holder.switchOnView.setTextColor(getResources().getColor(R.color.timer_enable_color));
				holder.switchOffView.setTextColor(getResources().getColor(R.color.timer_enable_color));
			} else {
				holder.background.setBackgroundResource(R.drawable.timer_off_item_selector);
				holder.enableButton.setImageResource(R.drawable.switch_off);
				holder.switchOnView.setText(R.string.unable);
				holder.switchOffView.setText(R.string.unable);
				holder.switchOnView.setTextColor(getResources().getColor(R.color.timer_unenable_color));
				holder.switchOffView.setTextColor(getResources().getColor(R.color.timer_unenable_color));
			}

			// Out-of-range times, such as the 30:62 written for an unset time, show err_time.
			// Valid times are offset by lastScanTime, as on the edit screen.
			if (task.onHour < 0 ||task.onHour >= 24|| task.onMin < 0|| task.onMin >= 60) {
				holder.onTimeView.setText(R.string.err_time);
			} else {
				long time = AppHelper.getTodayTimeMillis(task.onHour, task.onMin) - RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(time);
				int min = AppHelper.getMinute(time);
				holder.onTimeView.setText(AppHelper.formatTime(hour, min));
			}

			if (task.offHour < 0 ||task.offHour >= 24 || task.offMin < 0|| task.offMin >= 60) {
				holder.offTimeView.setText(R.string.err_time);
			} else {
				long time = AppHelper.getTodayTimeMillis(task.offHour, task.offMin) - RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(time);
				int min = AppHelper.getMinute(time);
				holder.offTimeView.setText(AppHelper.formatTime(hour, min));
			}
			
			// Uses the same day labels as the edit screen: the names of slots holding 1, or
			// run_one_time when there are none.
			String week = "";
			String[] weekArray = getResources().getStringArray(R.array.week_array);
			for (int i=0;i<task.weeks.length;i++) {
				if (task.weeks[i] == 1) {
					week += "  " + weekArray[i];
				}
			}
			if (week.equals("")) {
				week = getString(R.string.run_one_time);
			}
			holder.weeksView.setText(week);
			// A new listener on each bind gives a recycled row its current position.
			holder.enableButton.setOnClickListener(new DeleteTimerButtonListener(this, position));
			return convertView;
		}
		
		final class ViewHolder {
			RelativeLayout background;
			ImageView enableButton;
			TextView onTimeView;
			TextView offTimeView;
			TextView switchOnView;
			TextView switchOffView;
			TextView weeksView;
		}
	}
}
