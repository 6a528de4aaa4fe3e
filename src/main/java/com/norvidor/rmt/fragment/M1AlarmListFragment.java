/*
 * Lists an M1 device's alarms and turns an alarm list into the string form of an alarm-setting
 * result. Each resume sends a query for RmtApplaction.currentDevice through a JSONScoketAccessor,
 * with an AlarmQueryCallback given this fragment. The adapter renders the alarms list with time,
 * source, repeat days and an enable switch. The option hook opens M1AlarmSetActivity.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.M1AlarmSetActivity;
import com.norvidor.rmt.net.data.M1AlarmInfo;
import com.norvidor.rmt.net.data.M1QueryAlarmParam;
import com.norvidor.rmt.net.data.M1QueryAlarmResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

import java.util.ArrayList;
import java.util.List;

public class M1AlarmListFragment extends BaseFragment{
	
	/**
	 * AlarmAdapter reads this list on every getCount and getView call, so changes show only after
	 * notifyDataSetChanged.
	 */
	List<M1AlarmInfo> alarms = new ArrayList<M1AlarmInfo>();
	
	private ListView alarmListView;
	
	AlarmAdapter alarmAdapter;
	
	private JSONScoketAccessor accessor;

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View contentView = inflater.inflate(R.layout.m1_alarm_list_layout, container, false);
		
		accessor = new JSONScoketAccessor(getActivity());
		alarmListView = (ListView) contentView.findViewById(R.id.list_alarm);
		alarmAdapter = new AlarmAdapter(); 
		alarmListView.setAdapter(alarmAdapter);
		
		return contentView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		accessor.sendAsync(RmtApplaction.currentDevice, 
				new M1QueryAlarmParam(), M1QueryAlarmResult.class, new AlarmQueryCallback(this));
	}
	
	/**
	 * Each alarm becomes "enable-hour:min-weeks-url" with unpadded numbers; e.g. enable 1, time
	 * 7:05, recycle 1, only weeks[0] and weeks[6] set and url u give "1-7:5-c1-u".
	 */
	public static M1QueryAlarmResult toQueryResult(List<M1AlarmInfo> alarms) {
		M1QueryAlarmResult result = new M1QueryAlarmResult();
		result.setCommand("alarm-setting");
		String[] alarmStringList = new String[alarms.size()];
		for (int i = 0; i < alarms.size(); i++) {
			M1AlarmInfo alarmInfo = alarms.get(i);
			StringBuffer sb = new StringBuffer();
			sb.append(alarmInfo.getEnable()).append("-");
			sb.append(alarmInfo.getHour()).append(":").append(alarmInfo.getMin()).append("-");
			
			// 计算星期的16进制字符串
			int weeks = 0;
			weeks = weeks + alarmInfo.getRecycle();
			// The recycle flag ends up as bit 7, and weeks[6] down to weeks[0] become bits 6 to 0;
			// getWeeks must have at least seven entries.
			for (int j = 6; j >= 0; j--) {
				weeks = (weeks << 1) + alarmInfo.getWeeks()[j];
			}
			sb.append(Integer.toHexString(weeks)).append("-");
			
			sb.append(alarmInfo.getUrl());
			
			alarmStringList[i] = sb.toString();
		}
		result.setMap(alarmStringList);
		return result;
	}

	final class AlarmAdapter extends BaseAdapter {
		final M1AlarmListFragment fragment = M1AlarmListFragment.this;
		
		/**
		 * Loaded when the adapter is built, so it needs an attached fragment; it is indexed by the
		 * same position as getWeeks.
		 */
		String[] weekNames = getResources().getStringArray(R.array.week_array);

		@Override
		public final int getCount() {
			return alarms.size();
		}

		@Override
		public final Object getItem(int position) {
			return alarms.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			
			AlarmAdapter.ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in their tag instead of calling
			// findViewById again.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.m1_alarm_item_layout, null);
				holder = new AlarmAdapter.ViewHolder();
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.sourceView = (TextView) convertView.findViewById(R.id.tv_source);
				holder.weekView = (TextView) convertView.findViewById(R.id.tv_week);
				holder.enableView = (ImageView) convertView.findViewById(R.id.btn_enable);
				convertView.setTag(holder);
				
			} else {
				holder = (AlarmAdapter.ViewHolder) convertView.getTag();
			}
			
			M1AlarmInfo alarmInfo = alarms.get(position);
			// Here hours and minutes are zero-padded, so 7 and 5 show as 07:05.
			holder.timeView.setText(String.format("%02d:%02d", alarmInfo.getHour(), alarmInfo.getMin()));
			holder.sourceView.setText(alarmInfo.getUrl());
			if (alarmInfo.getRecycle() == 1) {
				int[] weeks = alarmInfo.getWeeks();
				StringBuffer weekBuffer = new StringBuffer();
				// 所有星期都选中时显示"每天"
				int everyDay = 1;
				for (int j = 0; j < weeks.length; j++) {
					if (weeks[j] == 1) {
						weekBuffer.append(weekNames[j]).append(",");
					} else {
						everyDay = 0;
					}
				}
				holder.weekView.setText(TextUtils.isEmpty(weekBuffer) ? getString(R.string.run_one_time)
						: everyDay != 0 ? getString(R.string.every_day)
						: weekBuffer.toString().substring(0, weekBuffer.toString().lastIndexOf(",")));
			} else {
				holder.weekView.setText(getString(R.string.run_one_time));
			}
			if (alarmInfo.getEnable() == 1) {
				holder.enableView.setBackgroundResource(R.drawable.switch_on);
			} else {
				holder.enableView.setBackgroundResource(R.drawable.switch_off);
			}
			// A fresh listener on each bind ties a recycled row's switch to the alarm now shown in
			// it.
			holder.enableView.setOnClickListener(new AlarmEnableClickListener(this, alarmInfo));
			return convertView;
		}

		private final class ViewHolder {
			TextView timeView;
			TextView weekView;
			TextView sourceView;
			ImageView enableView;
		}
	}
	
	@Override
	public final void onOptionClick() {
		super.onOptionClick();
		
		Intent intent = new Intent();
		
		intent.setClass(getActivity(), M1AlarmSetActivity.class);
		
		startActivity(intent);
	}
}
