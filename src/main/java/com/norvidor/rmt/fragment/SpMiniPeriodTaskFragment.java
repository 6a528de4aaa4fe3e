/*
 * Shows the current device's periodic on/off tasks in a list and opens an edit activity to add or
 * change one. createContentView builds the views and sets up the sender, the device and the
 * adapter, and onResume then reloads the shared tasks list from the device, so it relies on
 * createContentView having run first. Each row converts the task's on and off times against
 * RmtApplaction.lastScanTime and shifts the weekday mask to match. Saving sends the new period
 * list together with the device's timer task list to TimerSettingSender.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.Sp2TimeEditActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;

public class SpMiniPeriodTaskFragment extends BaseFragment {

    private ListView      timerList;
    private Button        addButton;

    PeriodTaskAdapter     adapter;

    TimerSettingSender    udpClient;

    ManageDevice          device;

    /**
     * The adapter receives this same list instance, so onResume only changes its contents;
     * assigning a new list to this field would leave the adapter showing the old one.
     */
    ArrayList<BLSP2PeriodicTaskInfo> tasks = new ArrayList<BLSP2PeriodicTaskInfo>();

    // Opens the period editor for the given position, either editing or adding a new one
    static void openPeriodEdit(SpMiniPeriodTaskFragment fragment, int position, boolean addNew) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), Sp2TimeEditActivity.class);
        // The editor receives the row position, an edit type of 1 and the add-new flag, which the
        // add and item listeners supply.
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_EDIT_TYPE", 1);
        intent.putExtra("INTENT_ADD_TIME_NEW", addNew);
        fragment.startActivity(intent);
        // overridePendingTransition applies to the activity just started, so it has to follow
        // startActivity.
        fragment.getActivity().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    // Sends the new period list together with the device's current timer tasks
    static void savePeriodTasks(SpMiniPeriodTaskFragment fragment, ArrayList list) {
        // The callback gets both the fragment and the list that was sent, so it can act on that
        // exact list once the send finishes.
        fragment.udpClient.sendTasks(fragment.device, list, fragment.device.getSp2TimerTaskInfoList(),
                new PeriodTaskSendCallback(fragment, list));
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.spmini_period_layout, container, false);

        udpClient = new TimerSettingSender();

        // The device is read once, when the view is built; onResume dereferences it, so a null
        // current device fails there.
        device = RmtApplaction.currentDevice;

        timerList = (ListView) view.findViewById(R.id.timer_listview);
        addButton = (Button) view.findViewById(R.id.btn_add_timer);
        addButton.setOnClickListener(new PeriodTaskAddClickListener(this));

        timerList.setOnItemClickListener(new PeriodTaskItemClickListener(this));
        timerList.setOnItemLongClickListener(new PeriodTaskLongClickListener(
                this));

        // The adapter shares the fragment's tasks list and starts empty until onResume fills it.
        adapter = new PeriodTaskAdapter(tasks);
        timerList.setAdapter(adapter);

        addButton.setText(R.string.add_period);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing before addAll replaces the rows on every resume instead of adding duplicates
        // after each return from the editor.
        tasks.clear();
        tasks.addAll(device.getSp2PeriodicTaskList());

        adapter.notifyDataSetChanged();
    }

    final class PeriodTaskAdapter extends BaseAdapter {
        final SpMiniPeriodTaskFragment fragment = SpMiniPeriodTaskFragment.this;

        private String[]                 weekNames;

        ArrayList<BLSP2PeriodicTaskInfo> tasks;

        public PeriodTaskAdapter(ArrayList<BLSP2PeriodicTaskInfo> tasks) {
            super();
            this.tasks = tasks;
            // formatWeeks indexes these names by weekday slot, so the array needs at least as many
            // entries as a task's weeks mask.
            weekNames = getResources().getStringArray(R.array.week_array);
        }

        @Override
        public final int getCount() {
            return tasks.size();
        }

        /**
         * This returns the position, not the task; code that needs the task must read
         * tasks.get(position).
         */
        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            ItemHolder holder;
            // Each newly inflated row stores its view lookups in the tag, so a recycled row skips
            // the findViewById calls.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.spmini_period_item_layout, null);
                holder.enableButton = (ImageView) convertView
                        .findViewById(R.id.time_enable_button);

                holder.onTimeView = (TextView) convertView
                        .findViewById(R.id.on_time);

                holder.onTimeStateView = (TextView) convertView
                        .findViewById(R.id.on_time_state_view);

                holder.offTimeView = (TextView) convertView
                        .findViewById(R.id.off_time);

                holder.offTimeStateView = (TextView) convertView
                        .findViewById(R.id.off_time_state_view);

                holder.weeksView = (TextView) convertView
                        .findViewById(R.id.weeks);

                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            BLSP2PeriodicTaskInfo task = tasks.get(position);

            // Only an enable value of exactly 1 counts as on; any other value gets the off switch
            // and the grey colours.
            if (task.enable == 1) {
                holder.enableButton.setImageResource(R.drawable.switch_on);
                holder.onTimeView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                holder.onTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                holder.offTimeView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                holder.offTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
            } else {
                holder.enableButton.setImageResource(R.drawable.switch_off);
                holder.onTimeView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                holder.onTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_week_text_color));
                holder.offTimeView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                holder.offTimeStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_week_text_color));
            }

            // A recycled row still shows its old weekday text, and if both times are out of range
            // nothing below sets it, so it is cleared first.
            holder.weeksView.setText("");
            if (task.onHour >= 0 && task.onHour < 24 && task.onMin >= 0
                    && task.onMin < 60) {
                // The difference between today's millis at the on time and lastScanTime is
                // computed, and the hour and minute shown are taken from that difference by
                // AppHelper.
                long newTime = AppHelper.getTodayTimeMillis(task.onHour,
                        task.onMin) - RmtApplaction.lastScanTime;

                int hour = AppHelper.getHour(newTime);
                int min = AppHelper.getMinute(newTime);
                holder.onTimeView.setText(AppHelper.formatTime(hour, min));

                // compareDays is the weekday offset between the unshifted and the shifted time;
                // the mask is shifted left by that amount so the listed days match the shown time.
                int compareDays = AppHelper.compareWeekday(
                        AppHelper.getTodayTimeMillis(task.onHour, task.onMin),
                        newTime);
                int[] tempWeeks = AppHelper.shiftWeekLeft(task.weeks,
                        compareDays);
                holder.weeksView.setText(formatWeeks(tempWeeks));

            } else {
                holder.onTimeView.setText(R.string.err_time);
            }

            // Off times are range-checked the same way, 0 to 23 hours and 0 to 59 minutes;
            // out-of-range values show the error string.
            if (task.offHour >= 0 && task.offHour < 24 && task.offMin >= 0
                    && task.offMin < 60) {
                long newTime = AppHelper.getTodayTimeMillis(task.offHour,
                        task.offMin) - RmtApplaction.lastScanTime;

                int hour = AppHelper.getHour(newTime);
                int min = AppHelper.getMinute(newTime);
                holder.offTimeView.setText(AppHelper.formatTime(hour, min));

                // Only use the off time for the weekdays when the on time is invalid
                if (task.onHour < 0 || task.onHour >= 24 || task.onMin < 0
                        || task.onMin >= 60) {

                    int compareDays = AppHelper.compareWeekday(
                            AppHelper.getTodayTimeMillis(task.offHour,
                                    task.offMin), newTime);
                    int[] tempWeeks = AppHelper.shiftWeekLeft(task.weeks,
                            compareDays);

                    holder.weeksView.setText(formatWeeks(tempWeeks));
                }

            } else {
                holder.offTimeView.setText(R.string.err_time);
            }

            // A new listener is attached on every bind so a recycled row toggles the task at its
            // current position, not the one it was first built for.
            holder.enableButton.setOnClickListener(new PeriodTaskToggleClickListener(this, position));
            return convertView;
        }

        /**
         * Appends the name for each slot set to 1, followed by a comma. With weeks {1,0,1,0,0,0,0}
         * the names at index 0 and 2 are joined, for example "A,C," trimmed to "A,C". If no slot
         * is set, including an empty array, the run-once string is returned. If every slot is set,
         * the every-day string is returned.
         */
        private String formatWeeks(int[] weeks) {

            StringBuffer sb = new StringBuffer();
            boolean isAll = true;

            for (int j = 0; j < weeks.length; j++) {
                if (weeks[j] == 1) {
                    sb.append(weekNames[j]).append(",");
                } else {
                    isAll = false;
                }
            }
            if (TextUtils.isEmpty(sb)) {
                return getString(R.string.run_one_time);
            } else {
                // isAll stays true only when no slot was anything but 1; otherwise the text up to
                // the last comma is returned, which drops the trailing separator.
                if (isAll) {
                    return getString(R.string.every_day);
                } else
                    return sb.toString().substring(0, sb.toString().lastIndexOf(","));
            }
        }

        /**
         * Holds the row's views; getView stores it in the row tag and reads it back.
         */
        final class ItemHolder {
            ImageView enableButton;

            TextView  onTimeView;

            TextView  onTimeStateView;

            TextView  offTimeView;

            TextView  offTimeStateView;

            TextView  weeksView;
        }
    }

}
