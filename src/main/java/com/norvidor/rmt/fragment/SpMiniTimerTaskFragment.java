/*
 * Shows a device's scheduled switch tasks in two lists: periodic tasks, which repeat on chosen
 * weekdays or run once, and dated delay tasks. The user can add, toggle, select and delete them.
 * createContentView takes the device from RmtApplaction.currentDevice, builds both adapters over
 * the fragment's own periodicTasks and timerTasks lists, and wires listeners that are each handed
 * the fragment. reloadTasks refills those lists in place from the device and posts an adapter
 * refresh to the UI thread. onResume leaves edit mode and starts a Timer that runs
 * TimerRefreshTask every 3 seconds; onPause and enterEditMode stop it. Saves go through
 * TimerSettingSender and always send both task lists: the edited one plus the device's current
 * copy of the other.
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
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.SpMiniDelayTimeEditActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;
import java.util.Timer;

/**
 * editMode and allSelected are read by both adapters' getView, so after either changes,
 * updateViews must run to redraw the rows.
 */
public class SpMiniTimerTaskFragment extends BaseFragment {

    TimerTaskAdapter             timerAdapter;

    PeriodicTaskAdapter          periodAdapter;

    String[]                     timeTaskTypes;

    /**
     * Backing list of periodAdapter, which keeps this reference; it must be changed in place, as
     * reloadTasks does, because assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<BLSP2PeriodicTaskInfo> periodicTasks          = new ArrayList<BLSP2PeriodicTaskInfo>();

    /**
     * Same list object as timerAdapter.items, linked in the TimerTaskAdapter constructor, so the
     * same in-place rule applies.
     */
    ArrayList<BLSP2TimerTaskInfo> timerTasks = new ArrayList<BLSP2TimerTaskInfo>();

    /**
     * True while rows show delete buttons instead of on/off switches; enterEditMode sets it and
     * onResume clears it.
     */
    boolean                      editMode           = false;

    /**
     * When true, every row in both lists draws its delete button with the selected drawable, not
     * just some rows.
     */
    boolean                      allSelected        = false;

    Button                       addTimerButton;

    Button                       deleteTimerButton;

    ManageDevice                 device;

    private ListView             delayTaskListView;

    private ListView             periodTaskListView;

    TextView                     deleteAllButton;

    /**
     * Null whenever no refresh is scheduled; startRefreshTimer and stopRefreshTimer test this to
     * avoid running a second Timer.
     */
    private Timer                refreshTimer;

    TimerSettingSender           timerSettingSender;

    ArrayList<BLSP2PeriodicTaskInfo> pendingPeriodicTasks = new ArrayList<BLSP2PeriodicTaskInfo>();

    ArrayList<BLSP2TimerTaskInfo> pendingTimerTasks    = new ArrayList<BLSP2TimerTaskInfo>();

    /**
     * Opens SpMiniDelayTimeEditActivity for the row at position, or for a new task when addNew is
     * true; overridePendingTransition is called directly after startActivity so the roll animation
     * applies to that transition.
     */
    void startDelayTimeEditActivity(int position, boolean addNew) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SpMiniDelayTimeEditActivity.class);
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_ADD_TIME_NEW", addNew);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * Works like startDelayTimeEditActivity, but the caller chooses the target activity and an
     * extra INTENT_EDIT_TYPE of 1 is added.
     */
    void startTimeEditActivity(int position, boolean addNew, Class<?> editActivityClass) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), editActivityClass);
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_EDIT_TYPE", 1);
        intent.putExtra("INTENT_ADD_TIME_NEW", addNew);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    // Sends the given periodic tasks together with the device's current delay tasks
    void savePeriodicTasks(ArrayList<BLSP2PeriodicTaskInfo> periodicList) {
        // The callback gets the fragment and the exact list that was sent, not the fragment's
        // periodicTasks list.
        timerSettingSender.sendTasks(device, periodicList, device.getSp2TimerTaskInfoList(),
                new TimerTaskSendCallback(this, periodicList));
    }

    /** Returns true when no weekday is selected, i.e. the task runs only once. */
    static boolean lacksOne(int[] weeks) {
        // Only the value 1 counts as a selected day, e.g. {0,0,0,0,0,0,0} returns true,
        // {0,0,1,0,0,0,0} stops at index 2 and returns false, and an empty array returns true.
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i] == 1) {
                return false;
            }
        }
        return true;
    }

    void enterEditMode() {
        // editMode is set before updateViews so that the posted redraw already shows delete
        // buttons.
        editMode = true;
        addTimerButton.setVisibility(View.GONE);
        deleteTimerButton.setVisibility(View.VISIBLE);
        deleteAllButton.setVisibility(View.VISIBLE);
        // The select-all control starts with the unselected drawable; allSelected itself is left
        // as it was.
        deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
        updateViews();
        // Stops the 3-second TimerRefreshTask for as long as edit mode lasts; only onResume starts
        // it again.
        stopRefreshTimer();
    }

    // Sends the given delay tasks together with the device's current periodic tasks
    void saveTimerTasks(ArrayList<BLSP2TimerTaskInfo> timerList) {
        // TimerTaskSaveCallback likewise gets the fragment and the delay list that was actually
        // sent.
        timerSettingSender.sendTasks(device, device.getSp2PeriodicTaskList(), timerList,
                new TimerTaskSaveCallback(this, timerList));
    }

    void reloadTasks() {
        // Clearing and refilling keeps the same list objects the adapters hold, so neither adapter
        // has to be rebuilt after a reload.
        periodicTasks.clear();
        timerTasks.clear();
        periodicTasks.addAll(device.getSp2PeriodicTaskList());
        timerTasks.addAll(device.getSp2TimerTaskInfoList());
        // getActivity is null once the fragment is detached; the lists are still refilled, but no
        // redraw is posted.
        if (getActivity() != null) {
            // This runs on the UI thread, where the adapters read the lists (the refresh Timer
            // posts it there), so the adapter notification runs at once.
            getActivity().runOnUiThread(new TimerAdapterRefreshRunnable(this));
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spmini_time_task_layout, container, false);
        timerSettingSender = new TimerSettingSender();
        // device is read only here, while onResume checks RmtApplaction.currentDevice itself and
        // not this field.
        device = RmtApplaction.currentDevice;
        timeTaskTypes = getResources().getStringArray(R.array.time_task_type_array);
        delayTaskListView = (ListView) view.findViewById(R.id.delay_task_listview);
        periodTaskListView = (ListView) view.findViewById(R.id.period_task_listview);
        addTimerButton = (Button) view.findViewById(R.id.btn_add_timer);
        deleteTimerButton = (Button) view.findViewById(R.id.btn_delete_timer);
        deleteAllButton = (TextView) view.findViewById(R.id.delete_all_button);
        // Each listener is a separate class given the fragment instance, so it works on this
        // fragment's state rather than capturing local variables.
        addTimerButton.setOnClickListener(new TimerTaskOptionsClickListener(this));
        periodTaskListView.setOnItemClickListener(new TimerTaskEditItemClickListener(this));
        periodTaskListView.setOnItemLongClickListener(new TimerTaskEnterSelectionListener(this));
        delayTaskListView.setOnItemClickListener(new TimerTaskItemClickListener(this));
        delayTaskListView.setOnItemLongClickListener(new TimerTaskSelectionLongClickListener(this));
        deleteAllButton.setOnClickListener(new TimerTaskSelectAllClickListener(this));
        deleteTimerButton.setOnClickListener(new TimerTaskDeleteClickListener(this));

        // The adapters are created after the list fields are initialised and read them directly:
        // TimerTaskAdapter picks up timerTasks in its constructor, and PeriodicTaskAdapter is
        // given periodicTasks.
        timerAdapter = new TimerTaskAdapter();
        delayTaskListView.setAdapter(timerAdapter);
        periodAdapter = new PeriodicTaskAdapter(periodicTasks);
        periodTaskListView.setAdapter(periodAdapter);
        return view;
    }

    /**
     * Draws one periodic task per row: an on/off switch or a delete button, the on and/or off
     * time, a status label with its colour, and the selected weekdays.
     */
    final class PeriodicTaskAdapter extends BaseAdapter {
        final SpMiniTimerTaskFragment fragment = SpMiniTimerTaskFragment.this;
        ArrayList<BLSP2PeriodicTaskInfo> items;

        private String[]                 weekNames;

        public PeriodicTaskAdapter(ArrayList<BLSP2PeriodicTaskInfo> items) {
            this.items = items;
            // weekNames is indexed by the same position as a task's weeks flags when formatWeeks
            // builds the day text.
            weekNames = getResources().getStringArray(R.array.week_array);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PeriodicViewHolder holder;
            // Rows are recycled. A new row stores its holder as the tag, and a reused row reads it
            // back. Every visibility, text and drawable below must therefore be set on each call,
            // or values from the task the row showed before remain.
            if (convertView == null) {
                holder = new PeriodicViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.spmini_period_item2_layout, null);
                holder.switchButton = (ImageView) convertView.findViewById(R.id.time_enable_button);
                holder.flagView = (TextView) convertView.findViewById(R.id.timer_flag);
                holder.onStateView = (TextView) convertView.findViewById(R.id.on_time_state_view);
                holder.onTimeView = (TextView) convertView.findViewById(R.id.on_time);
                holder.separatorView = (TextView) convertView.findViewById(R.id.sep);
                holder.offTimeView = (TextView) convertView.findViewById(R.id.off_time);
                holder.weeksView = (TextView) convertView.findViewById(R.id.weeks);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_button);
                convertView.setTag(holder);
            }
            else {
                holder = (PeriodicViewHolder) convertView.getTag();
            }
            // In edit mode the switch is hidden and the delete button shown; its drawable depends
            // only on allSelected, so all rows look the same.
            if (editMode) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.switchButton.setVisibility(View.GONE);
                if (allSelected) {
                    holder.deleteButton.setImageResource(R.drawable.deye_long_running_selected);
                }
                else {
                    holder.deleteButton.setImageResource(R.drawable.deye_long_running);
                }
            }
            else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.switchButton.setVisibility(View.VISIBLE);
            }
            final BLSP2PeriodicTaskInfo timer = items.get(position);
            // Sets the colours from enable alone; the branches below overwrite them whenever the
            // on time or the off time is valid.
            if (timer.enable == 1) {
                holder.switchButton.setImageResource(R.drawable.switch_on);
                holder.onStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
            }
            else {
                holder.switchButton.setImageResource(R.drawable.switch_off);
                holder.onStateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
            }

            // A time counts as set only when its hour is in 0..23 and its minute in 0..59, e.g.
            // onHour 7, onMin 30, offHour 24 fails this test and goes to the else branch showing
            // only the on time.
            if (timer.onHour >= 0 && timer.onHour < 24 && timer.onMin >= 0 && timer.onMin < 60
                    && timer.offHour >= 0 && timer.offHour < 24 && timer.offMin >= 0
                    && timer.offMin < 60) {
                // If both on time and off time exists, they should be displayed in ONE line;
                holder.separatorView.setVisibility(View.VISIBLE);
                holder.offTimeView.setVisibility(View.VISIBLE);

                // A one-time task stays active until both its on and its off parts are done; a
                // repeating task depends on enable alone.
                if (lacksOne(timer.weeks)) {
                    // One-time task: active while enabled and not both times are done
                    if (timer.enable == 1 && (timer.onTimeDone == 0 || timer.offTimeDone == 0)) {
                        holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                        holder.switchButton.setImageResource(R.drawable.switch_on);
                        holder.onStateView.setTextColor(getResources().getColor(
                                R.color.sp_mini_time_blue));
                    }
                    else {
                        holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                        holder.switchButton.setImageResource(R.drawable.switch_off);
                        holder.onStateView.setTextColor(getResources().getColor(
                                R.color.sp_mini_time_gray));
                    }
                }
                else {
                    // Repeating task

                    if (timer.enable == 1) {
                        holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                        holder.switchButton.setImageResource(R.drawable.switch_on);
                        holder.onStateView.setTextColor(getResources().getColor(
                                R.color.sp_mini_time_blue));
                    }
                    else {
                        holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                        holder.switchButton.setImageResource(R.drawable.switch_off);
                        holder.onStateView.setTextColor(getResources().getColor(
                                R.color.sp_mini_time_gray));
                    }

                }
                // The label has no on/off suffix here, because both times appear on the row.
                holder.onStateView.setText(getString(R.string.time_task));

                // Calculate on time
                long onTimeComplete = AppHelper.getTodayTimeMillis(timer.onHour, timer.onMin);
                // The remaining time is today's on time minus RmtApplaction.lastScanTime. The result is then
                // split into hours and minutes, and seconds are always shown as 0.
                long timeOnRemained = onTimeComplete - RmtApplaction.lastScanTime;
                holder.onTimeView.setText(AppHelper.formatHms(AppHelper.getHour(timeOnRemained),
                        AppHelper.getMinute(timeOnRemained), 0));

                // Calculate off time
                long offTimeComplete = AppHelper.getTodayTimeMillis(timer.offHour, timer.offMin);
                long timeOffRemained = offTimeComplete - RmtApplaction.lastScanTime;
                holder.offTimeView.setText(AppHelper.formatHms(AppHelper.getHour(timeOffRemained),
                        AppHelper.getMinute(timeOffRemained), 0));

                // retrieve the weeks of on time
                // Calculate weekday shift
                int weekdayShift = AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(
                        timer.onHour, timer.onMin), timeOnRemained);
                // The weekdays shown come from the array shifted by compareWeekday's result, not
                // straight from timer.weeks.
                int[] onWeeks = AppHelper.shiftWeekLeft(timer.weeks, weekdayShift);
                holder.weeksView.setText(formatWeeks(onWeeks));
            }
            else {
                // At most one time is valid here, since the both-valid case took the branch above;
                // the separator and off column are hidden and weeks cleared, then refilled by
                // whichever time is valid.
                holder.separatorView.setVisibility(View.GONE);
                holder.offTimeView.setVisibility(View.GONE);
                holder.weeksView.setText("");
                // On time only: the label gets the switch_on suffix and the weekdays are taken
                // from the on time.
                if (timer.onHour >= 0 && timer.onHour < 24 && timer.onMin >= 0 && timer.onMin < 60) {
                    // only on time;
                    holder.onStateView.setText(getString(R.string.time_task) + " "
                            + getString(R.string.switch_on));
                    // Calculate on time
                    long onTimeComplete = AppHelper.getTodayTimeMillis(timer.onHour, timer.onMin);
                    long timeOnRemained = onTimeComplete - RmtApplaction.lastScanTime;
                    holder.onTimeView.setText(AppHelper.formatHms(AppHelper.getHour(timeOnRemained),
                            AppHelper.getMinute(timeOnRemained), 0));
                    // retrieve the weeks of on time
                    // Calculate weekday shift
                    int weekdayShift = AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(
                            timer.onHour, timer.onMin), timeOnRemained);
                    int[] onWeeks = AppHelper.shiftWeekLeft(timer.weeks, weekdayShift);
                    holder.weeksView.setText(formatWeeks(onWeeks));
                    // For a one-time task only onTimeDone matters, because there is no off time to
                    // wait for.
                    if (lacksOne(timer.weeks)) {
                        // The timer will run only once;
                        if (timer.enable == 1 && timer.onTimeDone == 0) {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                            holder.switchButton.setImageResource(R.drawable.switch_on);
                            holder.onStateView.setTextColor(getResources().getColor(
                                    R.color.sp_mini_time_blue));
                        }
                        else {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                            holder.switchButton.setImageResource(R.drawable.switch_off);
                            holder.onStateView.setTextColor(getResources().getColor(
                                    R.color.sp_mini_time_gray));
                        }
                    }
                    else {
                        if (timer.enable == 1) {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                            holder.switchButton.setImageResource(R.drawable.switch_on);
                            holder.onStateView.setTextColor(getResources().getColor(
                                    R.color.sp_mini_time_blue));
                        }
                        else {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                            holder.switchButton.setImageResource(R.drawable.switch_off);
                            holder.onStateView.setTextColor(getResources().getColor(
                                    R.color.sp_mini_time_gray));
                        }

                    }
                }
                // Off time only: the off countdown and a switch_off label go into the on-time
                // column and label, because the off column stays hidden.
                if (timer.offHour >= 0 && timer.offHour < 24 && timer.offMin >= 0 && timer.offMin < 60) {

                    holder.onStateView.setText(getString(R.string.time_task) + " "
                            + getString(R.string.switch_off));

                    // Calculate off time
                    long offTimeComplete = AppHelper.getTodayTimeMillis(timer.offHour, timer.offMin);
                    long timeOffRemained = offTimeComplete - RmtApplaction.lastScanTime;
                    holder.onTimeView.setText(AppHelper.formatHms(AppHelper.getHour(timeOffRemained),
                            AppHelper.getMinute(timeOffRemained), 0));
                    if (timer.onHour < 0 || timer.onHour >= 24 || timer.onMin < 0
                            || timer.onMin >= 60) {
                        // If only off timer exists, the weekday should be shown here.
                        // Calculate weekday shift
                        int weekdayOffShift = AppHelper.compareWeekday(
                                AppHelper.getTodayTimeMillis(timer.offHour, timer.offMin),
                                timeOffRemained);
                        int[] offWeeks = AppHelper.shiftWeekLeft(timer.weeks, weekdayOffShift);
                        holder.weeksView.setText(formatWeeks(offWeeks));
                    }

                    // A one-time off task stays active while enabled and offTimeDone is 0.
                    if (lacksOne(timer.weeks)) {
                        // The timer will run only once;
                        if (timer.enable == 1 && timer.offTimeDone == 0) {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                            holder.switchButton.setImageResource(R.drawable.switch_on);
                            holder.onStateView.setTextColor(getResources().getColor(
                                    R.color.sp_mini_time_blue));
                        }
                        else {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                            holder.switchButton.setImageResource(R.drawable.switch_off);
                            holder.onStateView.setTextColor(getResources().getColor(
                                    R.color.sp_mini_time_gray));
                        }
                    }
                    else {
                        if (timer.enable == 1) {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                            holder.switchButton.setImageResource(R.drawable.switch_on);
                            holder.onStateView.setTextColor(getResources().getColor(
                                    R.color.sp_mini_time_blue));
                        }
                        else {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                            holder.switchButton.setImageResource(R.drawable.switch_off);
                            holder.onStateView.setTextColor(getResources().getColor(
                                    R.color.sp_mini_time_gray));
                        }

                    }

                }

            }
            // Both listeners are replaced on each bind so that a recycled row acts on its current
            // task and position.
            holder.switchButton.setOnClickListener(new PeriodicTaskSwitchClick(this, timer,
                    position));
            holder.deleteButton.setOnClickListener(new PeriodicTaskSelectClick(this, timer, holder));
            return convertView;
        }

        final class PeriodicViewHolder {
            TextView  onTimeView;

            TextView  offTimeView;

            TextView  weeksView;

            TextView  onStateView;

            TextView  flagView;

            TextView  separatorView;

            ImageView switchButton;

            ImageView deleteButton;

        }

        /**
         * Turns weekday flags into text: the run-once text when no flag is 1, the every-day text
         * when all are 1, otherwise the selected names separated by commas.
         */
        private String formatWeeks(int[] weeks) {

            StringBuffer sb = new StringBuffer();
            // Local flag that hides the fragment field of the same name; it only records whether
            // every weekday is set.
            boolean allSelected = true;
            for (int i = 0; i < weeks.length; i++) {
                if (weeks[i] == 1) {
                    sb.append(weekNames[i]).append(", ");
                }
                else {
                    allSelected = false;
                }
            }
            // The no-day case is tested first, so an empty array returns the run-once text and
            // never the every-day text.
            if (TextUtils.isEmpty(sb)) {
                return getString(R.string.run_one_time);
            }
            if (allSelected) {
                return getString(R.string.every_day);
            }
            // Cuts at the last comma to drop the trailing separator, e.g. flags {1,0,1,0,0,0,0}
            // give weekNames[0] + ", " + weekNames[2].
            return sb.toString().substring(0, sb.toString().lastIndexOf(","));
        }

    }

    /***
     * Timer Task Adapter
     */
    final class TimerTaskAdapter extends BaseAdapter {
        final SpMiniTimerTaskFragment fragment = SpMiniTimerTaskFragment.this;

        ArrayList<BLSP2TimerTaskInfo> items = new ArrayList<BLSP2TimerTaskInfo>();

        @SuppressWarnings("ConstantConditions")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TimerViewHolder holder;
            if (convertView == null) {
                holder = new TimerViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.sp_mini_delay_item2_layout, null);
                holder.flagView = (TextView) convertView.findViewById(R.id.timer_flag);
                holder.stateView = (TextView) convertView.findViewById(R.id.time_state_view);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.switchButton = (ImageView) convertView.findViewById(R.id.time_enable_button);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_button);
                convertView.setTag(holder);
            }
            else {
                holder = (TimerViewHolder) convertView.getTag();
            }
            // Same edit-mode rule as the periodic rows: the delete button replaces the switch, and
            // its drawable follows allSelected.
            if (editMode) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.switchButton.setVisibility(View.GONE);
                if (allSelected) {
                    holder.deleteButton.setImageResource(R.drawable.deye_long_running_selected);
                }
                else {
                    holder.deleteButton.setImageResource(R.drawable.deye_long_running);
                }
            }
            else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.switchButton.setVisibility(View.VISIBLE);
            }

            final BLSP2TimerTaskInfo timer = items.get(position);

            int onYear = timer.onTime.year;
            int onMonth = timer.onTime.month;
            int onDay = timer.onTime.day;
            int onHour = timer.onTime.hour;
            int onMinute = timer.onTime.minute;
            int onSecond = timer.onTime.second;

            // Each timestamp has RmtApplaction.lastScanTime subtracted and is then compared with
            // System.currentTimeMillis(). The on and off times are evaluated separately.
            long time = AppHelper.parseDateTimeMillisWithSeconds(onYear, onMonth, onDay, onHour, onMinute, onSecond)
                    - RmtApplaction.lastScanTime;
            // The off timestamp is shifted by lastScanTime in the same way as the on timestamp, so
            // both use the same comparison against the current time.
            int offYear = timer.offTime.year;
            int offMonth = timer.offTime.month;
            int offDay = timer.offTime.day;
            int offHour = timer.offTime.hour;
            int offMinute = timer.offTime.minute;
            int offSecond = timer.offTime.second;
            long offMillis = AppHelper.parseDateTimeMillisWithSeconds(offYear, offMonth, offDay, offHour, offMinute,
                    offSecond) - RmtApplaction.lastScanTime;
            // A pending on switch wins. For example, if the on time has passed but the off time is
            // still ahead with offEnable 1, the row shows the off countdown and a switch_off
            // label. If neither is pending, the time text is err_time and the label follows
            // onEnable.
            if (time > System.currentTimeMillis() && timer.onEnable == 1) {
                holder.timeView.setText(AppHelper.formatHms(AppHelper.getHour(time),
                        AppHelper.getMinute(time), AppHelper.getSecond(time)));
                holder.stateView.setText(getString(R.string.delay) + " " + getString(R.string.switch_on));
            }
            else if (offMillis > System.currentTimeMillis() && timer.offEnable == 1) {
                holder.timeView.setText(AppHelper.formatHms(AppHelper.getHour(offMillis),
                        AppHelper.getMinute(offMillis), AppHelper.getSecond(offMillis)));
                holder.stateView.setText(getString(R.string.delay) + " " + getString(R.string.switch_off));
            }
            else {
                holder.timeView.setText(R.string.err_time);
                if (timer.onEnable == 1) {
                    holder.stateView.setText(getString(R.string.delay) + " " + getString(R.string.switch_on));
                }
                else {
                    holder.stateView.setText(getString(R.string.delay) + " " + getString(R.string.switch_off));
                }
            }
            // The switch and flag look active when either time is still ahead and enabled, which
            // matches the first two display branches above.
            if ((timer.onEnable == 1 && time > System.currentTimeMillis())
                    || (timer.offEnable == 1 && offMillis > System.currentTimeMillis())) {
                holder.switchButton.setImageResource(R.drawable.switch_on);
                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                holder.flagView.setBackgroundResource(R.drawable.timer_delay);
            }
            else {
                holder.switchButton.setImageResource(R.drawable.switch_off);
                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                holder.flagView.setBackgroundResource(R.drawable.timer_delay_gray);
            }
            // The switch listener gets only the row position, while the select listener gets the
            // task and the holder.
            holder.switchButton.setOnClickListener(new OnceTaskSwitchClick(this, position));
            holder.deleteButton.setOnClickListener(new OnceTaskSelectClick(this, timer, holder));
            return convertView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public TimerTaskAdapter() {
            // The adapter shares the fragment's timerTasks list, so anything reloadTasks does to
            // it is what this adapter shows after the next notify.
            items = timerTasks;
        }

        /*** ViewHolder */
        final class TimerViewHolder {
            TextView  stateView;

            TextView  timeView;

            TextView  flagView;

            ImageView switchButton;

            ImageView deleteButton;
        }

    }

    /**
     * Posts TimerTaskAdapterRefreshRunnable to the UI thread; nothing is posted while the fragment
     * is detached.
     */
    final void updateViews() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new TimerTaskAdapterRefreshRunnable(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // RmtApplaction.currentDevice is the same value createContentView assigned to device. Nothing is reset
        // or refreshed when it is null.
        if (RmtApplaction.currentDevice != null) {
            // Each return to the foreground leaves edit mode and clears the select-all state, so
            // the add button is shown again.
            editMode = false;
            allSelected = false;
            deleteTimerButton.setVisibility(View.GONE);
            deleteAllButton.setVisibility(View.GONE);
            addTimerButton.setVisibility(View.VISIBLE);
            updateViews();
            // Has no effect if a refresh Timer is already running.
            startRefreshTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No refresh runs while the fragment is paused; onResume restarts it.
        stopRefreshTimer();
    }

    final void startRefreshTimer() {
        // A cancelled java.util.Timer cannot schedule again, so stopRefreshTimer sets the field to
        // null and a new Timer is made here.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // The first run happens at once (delay 0), then every 3000 ms, on the Timer's own
            // background thread rather than the UI thread.
            refreshTimer.schedule(new TimerRefreshTask(this), 0L, 3000L);
        }
    }

    final void stopRefreshTimer() {
        if (refreshTimer != null) {
            // cancel drops all scheduled runs, though a run already in progress may still finish.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
}
