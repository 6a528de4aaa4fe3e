/*
 * Lists the current device's periodic tasks filtered by the INTENT_ACTION value against each
 * task's enable bits. Add, row click, long click and per-row enable clicks go to helper classes
 * that receive this activity. allTasks copies the device's full periodicTaskList, and enabledTasks
 * holds the subset the adapter draws; loadTasks rebuilds both on each onResume. getTaskIndex maps
 * a row back to its place in the full list. startTimeSetActivity opens the edit screen, and
 * saveTaskList sends a changed list through the shared TimerSettingSender.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.ms3jni.HonyarMs3ResultInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;

/**
 *  设置定时器列表
 */

public class HonyarMs3TimerListActivity extends TitleActivity {
	ManageDevice device;
	private ListView listView;
	HonyarMs3ResultInfo resultInfo;
	/**
	 * The adapter keeps this exact list object, so it is cleared and refilled, never reassigned.
	 */
	ArrayList<BLSP2PeriodicTaskInfo> enabledTasks = new ArrayList<BLSP2PeriodicTaskInfo>();
	/**
	 * Full list in the device's order; positions in the device's periodicTaskList refer to this
	 * order.
	 */
	ArrayList<BLSP2PeriodicTaskInfo> allTasks = new ArrayList<BLSP2PeriodicTaskInfo>();
	
	TaskAdapter adapter;
	TimerSettingSender taskSender;
	/**
	 * Values 0 to 3 pick one enable bit; 4 and 5 pick tasks whose bits equal 0x0F; any other value
	 * shows no rows. Also passed to the edit screen as its edit type.
	 */
	int actionType;

	// Index in the full task list of the shown task at the given position, or -1
	static int getTaskIndex(HonyarMs3TimerListActivity activity, int position) {
		int index;
		for (index = 0; index < activity.allTasks.size(); index++) {
			if (activity.allTasks.get(index).equals(activity.enabledTasks.get(position))) {
				return index;
			}
		}
		index = -1;
		return index;
	}

	/**
	 * Opens the edit screen with actionType as its edit type; that screen reads the position as an
	 * index into the device's full periodicTaskList, so it expects an index into allTasks, not a
	 * row position.
	 */
	static void startTimeSetActivity(HonyarMs3TimerListActivity activity, int position, boolean addNew) {
		Intent intent = new Intent();
		intent.setClass(activity, HonyarMs3TimeSetActivity.class);
		intent.putExtra("INTENT_POSITION", position);
		intent.putExtra("INTENT_EDIT_TYPE", activity.actionType);
		intent.putExtra("INTENT_ADD_TIME_NEW", addNew);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}

	/**
	 * Sends the given list with the device's current timer list; the callback receives this
	 * activity and the list.
	 */
	static void saveTaskList(HonyarMs3TimerListActivity activity, ArrayList<BLSP2PeriodicTaskInfo> taskList) {
		activity.taskSender.sendTasks(activity.device, taskList, activity.resultInfo.timerTaskList,
				new HonyarMs3TimerListSaveCallback(activity, taskList));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp1_timer_list_layout);
		setBackVisible();
		
		device = RmtApplaction.currentDevice;
		resultInfo = device.getHonyarMs3ResultInfo();
		// A missing extra gives 0.
		actionType = getIntent().getIntExtra("INTENT_ACTION", 0);
		
		// 根据action type 设置标题
		switch (actionType) {
		case 0:
			setTitle(getString(R.string._u_k1, getString(R.string.date_task)));
			break;
		case 1:
			setTitle(getString(R.string._u_k2, getString(R.string.date_task)));
			break;
		case 2:
			setTitle(getString(R.string._u_k3, getString(R.string.date_task)));
			break;
		case 3:
			setTitle(getString(R.string._u_usb, getString(R.string.date_task)));
			break;
		default:
			// Every value other than 0 to 3, including 4 and 5, uses format_all.
			setTitle(getString(R.string.format_all, getString(R.string.date_task)));
			break;
		}
		
		taskSender = new TimerSettingSender();
		listView = (ListView) findViewById(R.id.timer_listview);
		setRightAddButtonOnClick(new HonyarMs3TimerListAddClick(this));
		listView.setOnItemClickListener(new HonyarMs3TimerListItemClick(this));
		listView.setOnItemLongClickListener(new HonyarMs3TimerListItemLongClick(this));
		// Because the adapter is given enabledTasks itself, loadTasks followed by
		// notifyDataSetChanged updates the rows.
		adapter = new TaskAdapter(enabledTasks);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Device and parsed result are fetched again on every resume, so a replaced object is
		// picked up after the edit screen closes.
		device = RmtApplaction.currentDevice;
		resultInfo = device.getHonyarMs3ResultInfo();
		loadTasks();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载所有定时器, 并按action type筛选
	 */
	public final void loadTasks() {
		allTasks.clear();
		allTasks.addAll(resultInfo.periodicTaskList);

		enabledTasks.clear();
		if (actionType == 0 || actionType == 1 || actionType == 2 || actionType == 3) {
			for (BLSP2PeriodicTaskInfo task : allTasks) {
				// The bit for actionType must be set, and 0x0F is excluded, so all-bit tasks
				// appear only for 4 and 5; e.g. with actionType 2, enable 4 or 6 is kept and 15 is
				// not.
				if ((task.enable >> actionType & 1) == 1 && task.enable != 0x0f) {
					enabledTasks.add(task);
				}
			}
		} else if (actionType == 4 || actionType == 5) {
			for (BLSP2PeriodicTaskInfo task : allTasks) {
				if (task.enable == 0x0F) {
					enabledTasks.add(task);
				}
			}
		}
	}

	final class TaskAdapter extends BaseAdapter {
		ArrayList<BLSP2PeriodicTaskInfo> tasks;
		// The screen of this list; HonyarMs3TimerListEnableClick saves through it.
		final HonyarMs3TimerListActivity activity = HonyarMs3TimerListActivity.this;
		private String[] weekNames;
		public TaskAdapter(ArrayList<BLSP2PeriodicTaskInfo> tasks) {
			this.tasks = tasks;
			weekNames = getResources().getStringArray(R.array.week_array);
		}
		
		@Override
		public final int getCount() {
			return tasks.size();
		}

		@Override
		public final Object getItem(int position) {
			// Returns the position itself, not the task.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}
		
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Only a new row is inflated and has its views cached; a recycled row reuses the
			// holder stored in its tag.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.time_task_item_layout, null);
				holder.enableButton = (ImageView) convertView.findViewById(R.id.time_enable_button);
				holder.onTimeText = (TextView) convertView.findViewById(R.id.on_time);
				holder.offTimeText = (TextView) convertView.findViewById(R.id.off_time);
				holder.switchOnText = (TextView) convertView.findViewById(R.id.switch_on);
				holder.switchOffText = (TextView) convertView.findViewById(R.id.switch_off);
				holder.weeksText = (TextView) convertView.findViewById(R.id.weeks);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			BLSP2PeriodicTaskInfo task =  tasks.get(position);
			// The switch shows on when the task has actionType's bit set, or for 4 and 5 equals
			// 0x0F, and shows the unable text otherwise.
			if(actionType == 0 || actionType == 1 || actionType == 2  || actionType == 3){
				if(((task.enable >> actionType) & 0x01) == 1){
					holder.enableButton.setImageResource(R.drawable.switch_on);
					holder.switchOnText.setText(R.string.switch_on);
					holder.switchOffText.setText(R.string.switch_off);
					holder.switchOnText.setTextColor(getResources().getColor(R.color.timer_enable_color));
					holder.switchOffText.setTextColor(getResources().getColor(R.color.timer_enable_color));
				}else{
					holder.enableButton.setImageResource(R.drawable.switch_off);
					holder.switchOnText.setText(R.string.unable);
					holder.switchOffText.setText(R.string.unable);
					holder.switchOnText.setTextColor(getResources().getColor(R.color.timer_unenable_color));
					holder.switchOffText.setTextColor(getResources().getColor(R.color.timer_unenable_color));
				}
			}else if(actionType == 4 || actionType == 5){
				if(task.enable == 0x0F){
					holder.enableButton.setImageResource(R.drawable.switch_on);
					holder.switchOnText.setText(R.string.switch_on);
					holder.switchOffText.setText(R.string.switch_off);
					holder.switchOnText.setTextColor(getResources().getColor(R.color.timer_enable_color));
					holder.switchOffText.setTextColor(getResources().getColor(R.color.timer_enable_color));
				}else{
					holder.enableButton.setImageResource(R.drawable.switch_off);
					holder.switchOnText.setText(R.string.unable);
					holder.switchOffText.setText(R.string.unable);
					holder.switchOnText.setTextColor(getResources().getColor(R.color.timer_unenable_color));
					holder.switchOffText.setTextColor(getResources().getColor(R.color.timer_unenable_color));
				}
			}
			// Same range check and conversion as the edit screen: out-of-range times such as 30:62
			// show the error text, and others have lastScanTime subtracted before formatting.
			if(task.onHour < 0 || task.onHour >= 24 || task.onMin < 0 || task.onMin >= 60){
				holder.onTimeText.setText(R.string.err_time);
			}else{
				long todayMillisTime = AppHelper.getTodayTimeMillis(task.onHour, task.onMin);
				long lastScanTime = todayMillisTime - RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(lastScanTime);
				int min = AppHelper.getMinute(lastScanTime);
				holder.onTimeText.setText(AppHelper.formatTime(hour, min));
			}
			
			if(task.offHour < 0 || task.offHour >= 24 || task.offMin < 0 || task.offMin >= 60){
				holder.offTimeText.setText(R.string.err_time);
			}else{
				long todayMillisTime = AppHelper.getTodayTimeMillis(task.offHour, task.offMin);
				long lastScanTime = todayMillisTime - RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(lastScanTime);
				int min = AppHelper.getMinute(lastScanTime);
				holder.offTimeText.setText(AppHelper.formatTime(hour, min));
			}
			TextView weeksText = holder.weeksText;
			// Selected day names are joined with commas and the last comma is cut; no day gives
			// the run-once text and every entry selected gives the every-day text; e.g.
			// {0,1,1,0,0,0,0} shows week[1] + "," + week[2].
			int[] weeks = task.weeks;
			StringBuffer buffer = new StringBuffer();
			boolean everyDay = true;
			for (int i = 0; i < weeks.length; i++) {
				if (weeks[i] == 1) {
					buffer.append(weekNames[i]).append(",");
				} else {
					everyDay = false;
				}
			}
			weeksText.setText(TextUtils.isEmpty(buffer) ? getString(R.string.run_one_time)
					: everyDay ? getString(R.string.every_day)
					: buffer.toString().substring(0, buffer.toString().lastIndexOf(",")));
			
			// A new listener on each bind ties the button to this row's position in enabledTasks,
			// since a recycled view may have shown another row.
			holder.enableButton.setOnClickListener(new HonyarMs3TimerListEnableClick(this,position));
			return convertView;
		}
		
		/**
		 * Caches one row's views so recycled rows skip findViewById.
		 */
		final class ViewHolder{
			ImageView enableButton;
			TextView onTimeText;
			TextView offTimeText;
			TextView switchOnText;
			TextView switchOffText;
			TextView weeksText;
		}
	}

}
