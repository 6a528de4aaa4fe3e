/*
 * Lists the current device's timer tasks, showing each task's on and off time as time remaining
 * and a switch image. onResume refills timerTasks from the device's timer task list, and
 * TaskAdapter holds that same list object, so notifyDataSetChanged redraws the new contents. Row,
 * long-press, add and switch-image taps go to separate listener classes. startEditActivity opens
 * SpMiniDelayTimeEditActivity for a position, and saveTimerTasks sends a timer list through
 * TimerSettingSender.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.SpMiniDelayTimeEditActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;

public class SpMiniDelayTaskFragment extends BaseFragment {

    /**
     * The same object is handed to TaskAdapter and refilled in place in onResume, so the adapter
     * keeps seeing the current contents.
     */
    ArrayList<BLSP2TimerTaskInfo> timerTasks = new ArrayList<BLSP2TimerTaskInfo>();
    TaskAdapter adapter;
    TimerSettingSender udpClient;
    ManageDevice device;

    private ListView timerListView;
    private Button addButton;

    /**
     * Time left until millis, as hours and minutes. Example: 5,400,000 ms ahead gives
     * 5400000/3600000 = 1 hour and 5400000/60000 % 60 = 30 minutes. A past time gives the err_time
     * string.
     */
    static String formatDelayTime(SpMiniDelayTaskFragment fragment, long millis) {
        long interval = millis - System.currentTimeMillis();
        return interval >= 0L
                ? fragment.getString(R.string.format_delay_time, interval / 3600000L, interval / 60000L % 60L)
                : fragment.getString(R.string.err_time);
    }

    /**
     * Needs an attached fragment. The position and the new-entry flag travel as the
     * INTENT_POSITION and INTENT_ADD_TIME_NEW extras.
     */
    static void startEditActivity(SpMiniDelayTaskFragment fragment, int position, boolean isNew) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SpMiniDelayTimeEditActivity.class);
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_ADD_TIME_NEW", isNew);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * The periodic list is sent back as the device already holds it, so only the timer tasks
     * change; DelayTaskSendCallback receives the same list.
     */
    static void saveTimerTasks(SpMiniDelayTaskFragment fragment, ArrayList list) {
        fragment.udpClient.sendTasks(fragment.device, fragment.device.getSp2PeriodicTaskList(), list,
                new DelayTaskSendCallback(fragment, list));
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.spmini_period_layout, container, false);

        udpClient = new TimerSettingSender();
        device = RmtApplaction.currentDevice;

        this.timerListView = (ListView) view.findViewById(R.id.timer_listview);
        this.addButton = (Button) view.findViewById(R.id.btn_add_timer);

        // UI事件监听初始化
        timerListView.setOnItemLongClickListener(new DelayTaskLongClickListener(this));
        timerListView.setOnItemClickListener(new DelayTaskItemClickListener(this));
        addButton.setOnClickListener(new DelayTaskAddClickListener(this));
        // The adapter wraps timerTasks itself, not a copy.
        adapter = new TaskAdapter(timerTasks);
        timerListView.setAdapter(adapter);
        addButton.setText(R.string.add_delay);

        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Clearing before addAll stops rows from doubling on each resume; addAll throws
        // NullPointerException if the device's timer list is null.
        timerTasks.clear();
        timerTasks.addAll(device.getSp2TimerTaskInfoList());
        adapter.notifyDataSetChanged();

    }

    final class TaskAdapter extends BaseAdapter {
        final SpMiniDelayTaskFragment fragment = SpMiniDelayTaskFragment.this;

        ArrayList<BLSP2TimerTaskInfo> tasks = new ArrayList<BLSP2TimerTaskInfo>();

        public TaskAdapter(ArrayList<BLSP2TimerTaskInfo> tasks) {
            // Replaces the list from the field initializer with the caller's list.
            this.tasks = tasks;
        }

        @Override
        public final int getCount() {
            return tasks.size();
        }

        @Override
        public final Object getItem(int position) {
            return tasks.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The id is just the row position.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // A fresh row caches its child views in a ViewHolder tag, so a recycled row skips the
            // findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.sp_mini_delay_item_layout, null);
                holder.onTimeText = (TextView) convertView.findViewById(R.id.on_time);
                holder.onTimeStateView = (TextView) convertView.findViewById(R.id.on_time_state_view);
                holder.offTimeText = (TextView) convertView.findViewById(R.id.off_time);
                holder.offTimeStateView = (TextView) convertView.findViewById(R.id.off_time_state_view);
                holder.enableImage = (ImageView) convertView.findViewById(R.id.item_enable);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BLSP2TimerTaskInfo task = tasks.get(position);
            // Stays 0 when the on time is disabled, so the switch-image test below fails for that
            // half.
            long onMillis = 0l;
            if (task.onEnable == 1) {
                // Minute precision, shifted by lastScanTime the same way as in the control
                // fragment; a future result is blue, a past one gray.
                onMillis = AppHelper
                        .parseDateTimeMillis(
                                task.onTime.year,
                                task.onTime.month,
                                task.onTime.day,
                                task.onTime.hour,
                                task.onTime.minute) - RmtApplaction.lastScanTime;
                holder.onTimeText.setText(SpMiniDelayTaskFragment.formatDelayTime(SpMiniDelayTaskFragment.this, onMillis));

                if (onMillis > System.currentTimeMillis()) {
                    holder.onTimeText.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                    holder.onTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                } else {
                    holder.onTimeText.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                    holder.onTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_week_text_color));
                }

            } else {
                holder.onTimeText.setText(R.string.err_time);
                holder.onTimeText.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                holder.onTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_week_text_color));
            }

            long offMillis = 0l;
            if (task.offEnable == 1) {
                offMillis = AppHelper
                        .parseDateTimeMillis(
                                task.offTime.year,
                                task.offTime.month,
                                task.offTime.day,
                                task.offTime.hour,
                                task.offTime.minute) - RmtApplaction.lastScanTime;
                holder.offTimeText.setText(SpMiniDelayTaskFragment.formatDelayTime(SpMiniDelayTaskFragment.this, offMillis));
                holder.offTimeText.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                holder.offTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));

                // The final colours depend only on whether the off time is still ahead.
                if (offMillis > System.currentTimeMillis()) {
                    holder.offTimeText.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                    holder.offTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                } else {
                    holder.offTimeText.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                    holder.offTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_week_text_color));
                }

            } else {
                holder.offTimeText.setText(R.string.err_time);
                holder.offTimeText.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                holder.offTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_week_text_color));
            }
            // && binds tighter than ||, so the image is on when either enabled half lies in the
            // future.
            if (task.onEnable == 1 && onMillis > System.currentTimeMillis() || task.offEnable == 1 && offMillis > System.currentTimeMillis()) {
                holder.enableImage.setImageResource(R.drawable.switch_on);
            } else {
                holder.enableImage.setImageResource(R.drawable.switch_off);
            }

            // UI事件监听初始化
            holder.enableImage.setOnClickListener(new DelayTaskDisableClickListener(this,position));

            return convertView;
        }

        /**
         * Holds one row's child views, kept as the row's tag.
         */
        final class ViewHolder {

            TextView onTimeText;
            TextView onTimeStateView;
            TextView offTimeText;
            TextView offTimeStateView;
            ImageView enableImage;
        }
    }

}
