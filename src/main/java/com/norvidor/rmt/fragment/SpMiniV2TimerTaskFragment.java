/*
 * Shows and edits four kinds of scheduled tasks for the current device: periodic tasks, date-based
 * delay tasks, cycle timers and random tasks. Each kind has its own ListView, and its adapter is
 * bound to a list object that the fragment owns. While the fragment is resumed, a Timer schedules
 * RefreshTimerTask2 every 3 seconds, and reloadTasks refills those lists in place from the device
 * and then notifies the adapters on the UI thread. The save helpers send all four task lists
 * together through TimerSettingSender, with one list replaced. The editMode and allSelected flags
 * are read by every adapter and decide whether a row shows its on/off toggle or a selection
 * marker.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;
import cn.com.broadlink.blnetworkdataparse.SpminiPeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.SpMiniV2DelayTimeEditActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.SpminiPhoneChargeDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;
import java.util.Timer;

/**
 * The static helpers take the fragment as an explicit argument and read or write its
 * package-private fields directly, so the fields below are state shared between the helpers, the
 * adapters and the listener classes handed this fragment in createContentView.
 */
public class SpMiniV2TimerTaskFragment extends BaseFragment {
    private ListView              delayTaskListView;
    private ListView              periodTaskListView;
    private ListView              cycleTaskListView;
    LinearLayout                  chargeLayout;
    TextView                      chargeFlagView;
    TextView                      chargeView;
    ImageView                     chargeEnableButton;
    Button                        addTimerButton;
    Button                        deleteTimerButton;
    TextView                      deleteAllButton;
    /**
     * Obtained with BLNetworkDataParse.getInstance() in createContentView; setChargeProtect uses
     * it to build the byte payload sent to the device.
     */
    BLNetworkDataParse            parser;
    /**
     * Created once in createContentView and reused by saveCycleTasks, savePeriodicTasks and
     * saveTimerTasks; saveAntiTheftTasks builds its own sender instead.
     */
    TimerSettingSender            taskSyncer;
    /**
     * PeriodTaskAdapter is constructed with this exact object, so the list must be refilled in
     * place rather than reassigned, or the adapter keeps showing the old rows.
     */
    ArrayList<SpminiPeriodicTaskInfo>      periodicTasks = new ArrayList<SpminiPeriodicTaskInfo>();
    /**
     * DelayTaskAdapter copies this reference in its constructor, so the same in-place rule as
     * periodicTasks applies.
     */
    ArrayList<BLSP2TimerTaskInfo> timerTasks    = new ArrayList<BLSP2TimerTaskInfo>();
    PeriodTaskAdapter             periodAdapter;
    DelayTaskAdapter              delayAdapter;
    CycleTimerAdapter             cycleAdapter;
    AntiTheftViewHolder           antiTheftAdapter;
    /**
     * Loaded from the time_task_type_2_array resource in createContentView.
     */
    String[]                      taskTypeNames;
    SpminiPhoneChargeDataDao        chargeDao;
    SpminiPhoneChargeData           chargeData;
    /**
     * Shared by reference with CycleTimerAdapter; antiTheftTasks below is shared the same way with
     * AntiTheftViewHolder.
     */
    ArrayList<SpminiCycleTimer>   cycleTasks    = new ArrayList<SpminiCycleTimer>();
    ArrayList<AntiTheftTimeInfo>  antiTheftTasks = new ArrayList<AntiTheftTimeInfo>();
    /**
     * Read by every adapter's getView: when true, each row hides its enable toggle and shows a
     * delete marker instead. enterEditMode sets it, while onResume and exitEditMode clear it.
     */
    boolean                       editMode      = false;
    /**
     * Only matters while editMode is true: it makes every row's marker use the selected drawable
     * instead of the plain one.
     */
    boolean                       allSelected   = false;
    private ListView              randomTaskListView;
    /**
     * Null whenever no polling is running; startRefreshTimer and stopRefreshTimer keep that rule,
     * so a non-null value means a live, scheduled Timer.
     */
    private Timer                 refreshTimer;
    /**
     * Taken from RmtApplaction.currentDevice when the view is created. Every helper reads the
     * device's current task lists through it, and the adapters use it for the device type and
     * version checks.
     */
    ManageDevice                  device;
    ArrayList<SpminiPeriodicTaskInfo> selectedPeriodicTasks = new ArrayList<SpminiPeriodicTaskInfo>();
    ArrayList<BLSP2TimerTaskInfo> selectedTimerTasks        = new ArrayList<BLSP2TimerTaskInfo>();
    ArrayList<SpminiCycleTimer>   selectedCycleTasks        = new ArrayList<SpminiCycleTimer>();
    ArrayList<AntiTheftTimeInfo>  selectedAntiTheftTasks      = new ArrayList<AntiTheftTimeInfo>();

    /**
     * Refills the four fragment lists in place from the device. The adapters were built on these
     * same list objects, so clearing and calling addAll keeps them in sync. Assigning new lists
     * here would leave the adapters showing stale rows. The lists change on the calling thread,
     * which must be the UI thread the adapters read them on; RefreshTimerTask2 posts its reload
     * there. NotifyAllAdaptersRunnable is posted to the UI thread, and it is skipped once the
     * fragment has no activity.
     */
    static void reloadTasks(SpMiniV2TimerTaskFragment fragment) {
        // Clearing before addAll keeps rows from piling up across polls. With three periodic tasks
        // on the device, skipping the clear would show 3, then 6, then 9 rows on successive
        // reloads.
        fragment.periodicTasks.clear();
        fragment.timerTasks.clear();
        fragment.cycleTasks.clear();
        fragment.antiTheftTasks.clear();
        // The periodic and timer lists come from device.getSpminiInfo(), while the cycle and
        // random lists come from their own getters on the device.
        fragment.periodicTasks.addAll(fragment.device.getSpminiInfo().periodicTaskList);
        fragment.timerTasks.addAll(fragment.device.getSpminiInfo().timerTaskList);
        fragment.cycleTasks.addAll(fragment.device.getSpMiniCycleTaskList());
        fragment.antiTheftTasks.addAll(fragment.device.getSpMiniAntiTheftTimeList());
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new NotifyAllAdaptersRunnable(fragment));
        }
    }

    /**
     * Opens the given activity class for one task. It needs the fragment to be attached, because
     * getActivity() supplies both the intent's context and the transition call.
     */
    static void startTaskEditActivity(SpMiniV2TimerTaskFragment fragment, int position, int editType, boolean isNew,
            Class activityClass) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), activityClass);
        // The target activity reads these three keys; INTENT_EDIT_TYPE lets one activity class
        // handle more than one task kind.
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_EDIT_TYPE", editType);
        intent.putExtra("INTENT_ADD_TIME_NEW", isNew);
        fragment.startActivity(intent);
        // The transition has to be set right after startActivity so that it applies to this
        // launch.
        fragment.getActivity().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * Same launch as startTaskEditActivity, but it always targets the delay editor and sends no
     * edit type.
     */
    static void startDelayEditActivity(SpMiniV2TimerTaskFragment fragment, int position, boolean isNew) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SpMiniV2DelayTimeEditActivity.class);
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_ADD_TIME_NEW", isNew);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * Pushes a full task set to the device with the cycle list replaced by the given list. The
     * periodic, timer and random lists are read from the device unchanged, and the callback is
     * handed the new list.
     */
    static void saveCycleTasks(SpMiniV2TimerTaskFragment fragment, ArrayList list) {
        // The argument order to setTasks is periodic, timer, cycle, random. Each save helper swaps
        // exactly one of these positions for its list argument.
        fragment.taskSyncer.setTasks(fragment.device, fragment.device.getSpminiInfo().periodicTaskList,
                fragment.device.getSpminiInfo().timerTaskList, list, fragment.device.getSpMiniAntiTheftTimeList(),
                new SetCycleTasksCallback(fragment, list));
    }

    static void setChargeProtect(SpMiniV2TimerTaskFragment fragment, boolean deleteMode, boolean enable) {
        // Only the first argument differs between enabling (1) and disabling (0). The second is
        // 10800 either way. deleteMode and enable are passed on unchanged to the callback.
        byte[] data = enable ? fragment.parser.spminiSetEleProtect(1, 10800) : fragment.parser.spminiSetEleProtect(0, 10800);
        // A new DeviceDataSender is made for each call; ProtectSwitchCallback receives the
        // fragment so it can act on the result.
        new DeviceDataSender().send(fragment.device, data, new ProtectSwitchCallback(fragment, deleteMode, enable));
    }

    /**
     * Returns true when no element equals 1, so an empty array and an array of only 0s and 2s both
     * give true. For example {0,0,0,0,0,0,0} gives true and {0,0,1,0,0,0,0} gives false. The
     * adapters use it to tell tasks with no weekday set, which formatWeeks labels run_one_time,
     * from repeating ones.
     */
    static boolean lacksOne(int[] weeks) {
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the random-task list in the full set and keeps the other three lists from the
     * device. A fresh TimerSettingSender is used here instead of taskSyncer.
     */
    static void saveAntiTheftTasks(SpMiniV2TimerTaskFragment fragment, ArrayList list) {
        new TimerSettingSender().setTasks(fragment.device, fragment.device.getSpminiInfo().periodicTaskList,
                fragment.device.getSpminiInfo().timerTaskList, fragment.device.getSpMiniCycleTaskList(), list,
                new SetAntiTheftTasksCallback(fragment, list));
    }

    /**
     * Replaces the periodic list and keeps the device's timer, cycle and random lists.
     */
    static void savePeriodicTasks(SpMiniV2TimerTaskFragment fragment, ArrayList list) {
        fragment.taskSyncer.setTasks(fragment.device, list, fragment.device.getSpminiInfo().timerTaskList,
                fragment.device.getSpMiniCycleTaskList(), fragment.device.getSpMiniAntiTheftTimeList(),
                new SetPeriodicTasksCallback(fragment, list));
    }

    /**
     * Replaces the timer (delay) list and keeps the other three lists from the device.
     */
    static void saveTimerTasks(SpMiniV2TimerTaskFragment fragment, ArrayList list) {
        fragment.taskSyncer.setTasks(fragment.device, fragment.device.getSpminiInfo().periodicTaskList, list,
                fragment.device.getSpMiniCycleTaskList(), fragment.device.getSpMiniAntiTheftTimeList(),
                new SetTimerTasksCallback(fragment, list));
    }

    /**
     * Switches the screen to selection mode: it hides the add button and the charge row and shows
     * the two delete controls.
     */
    static void enterEditMode(SpMiniV2TimerTaskFragment fragment) {
        fragment.editMode = true;
        fragment.addTimerButton.setVisibility(View.GONE);
        fragment.chargeLayout.setVisibility(View.GONE);
        fragment.deleteTimerButton.setVisibility(View.VISIBLE);
        fragment.deleteAllButton.setVisibility(View.VISIBLE);
        fragment.deleteAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.deye_long_running, 0);
        // The adapters read editMode in getView, so this redraw is what swaps each row's toggle
        // for its marker.
        fragment.refreshList();
        // Stopping the timer halts the periodic reload and redraw while rows are being selected.
        fragment.stopRefreshTimer();
    }

    // Redraws the charge row on the UI thread; called from the refresh timer's thread too.
    static void updateChargeView(SpMiniV2TimerTaskFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new PhoneChargeRefreshTask(fragment));
        }
    }

    /**
     * Skipped when the fragment is detached, since runOnUiThread needs the activity.
     */
    static void notifyTaskListChanged(SpMiniV2TimerTaskFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new NotifyTaskAdaptersRunnable(fragment));
        }
    }

    // Leaves edit mode; always returns false.
    static boolean exitEditMode(SpMiniV2TimerTaskFragment fragment) {
        fragment.editMode = false;
        return false;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the inflated view is returned and the caller places it in
        // the container.
        View layout = inflater.inflate(R.layout.spmini_time_task_new_layout, container, false);
        // taskSyncer, parser and device are set before any listener is registered, because the
        // listeners are given this fragment and reach these fields through it.
        taskSyncer = new TimerSettingSender();
        parser = BLNetworkDataParse.getInstance();
        device = RmtApplaction.currentDevice;
        
        taskTypeNames = getResources().getStringArray(R.array.time_task_type_2_array);

        delayTaskListView = (ListView) layout.findViewById(R.id.delay_task_listview);
        periodTaskListView = (ListView) layout.findViewById(R.id.period_task_listview);
        cycleTaskListView = (ListView) layout.findViewById(R.id.cycle_task_listview);
        randomTaskListView = (ListView) layout.findViewById(R.id.random_task_listview);
        chargeLayout = (LinearLayout) layout.findViewById(R.id.charge_layout);
        chargeFlagView = (TextView) layout.findViewById(R.id.charge_flag);
        chargeView = (TextView) layout.findViewById(R.id.charge_view);
        chargeEnableButton = (ImageView) layout.findViewById(R.id.charge_enable_button);
        
        addTimerButton = (Button) layout.findViewById(R.id.btn_add_timer);
        // Every listener below gets the fragment itself rather than a single field, so it sees the
        // current values of device, editMode and the lists when it runs.
        addTimerButton.setOnClickListener(new TimeTaskTypeClickListener(SpMiniV2TimerTaskFragment.this));
        
        deleteTimerButton = (Button) layout.findViewById(R.id.btn_delete_timer);
        deleteAllButton = (TextView) layout.findViewById(R.id.delete_all_button);
        
        chargeEnableButton.setOnClickListener(new ProtectToggleClickListener(SpMiniV2TimerTaskFragment.this));
        
        // Taps on periodic, cycle and random rows each go to a listener for that kind; the delay
        // list is wired separately below.
        periodTaskListView.setOnItemClickListener(new PeriodicTaskEditClickListener(SpMiniV2TimerTaskFragment.this));
        cycleTaskListView.setOnItemClickListener(new CircleTaskEditClickListener(SpMiniV2TimerTaskFragment.this));
        randomTaskListView.setOnItemClickListener(new RandomTaskEditClickListener(SpMiniV2TimerTaskFragment.this));
        
        // Long presses are wired per list in the same way; the periodic list uses
        // TimerTaskLongClickListener.
        periodTaskListView.setOnItemLongClickListener(new TimerTaskLongClickListener(SpMiniV2TimerTaskFragment.this));
        cycleTaskListView.setOnItemLongClickListener(new CycleTaskDeleteLongClickListener(SpMiniV2TimerTaskFragment.this));
        randomTaskListView.setOnItemLongClickListener(new RandomTaskDeleteLongClickListener(SpMiniV2TimerTaskFragment.this));
        
        // The delay list has its own tap and long-press listeners.
        delayTaskListView.setOnItemClickListener(new TaskItemClickListener(SpMiniV2TimerTaskFragment.this));
        delayTaskListView.setOnItemLongClickListener(new TaskItemLongClickListener(SpMiniV2TimerTaskFragment.this));
        // A long press on the charge row also has a handler, in addition to the toggle on
        // chargeEnableButton.
        chargeLayout.setOnLongClickListener(new DeleteTaskLongClickListener(SpMiniV2TimerTaskFragment.this));

        // deleteAllButton toggles select-all and deleteTimerButton acts on the selection; both
        // stay hidden until enterEditMode.
        deleteAllButton.setOnClickListener(new SelectModeToggleListener(SpMiniV2TimerTaskFragment.this));
        deleteTimerButton.setOnClickListener(new DeleteSelectedTasksListener(SpMiniV2TimerTaskFragment.this));
        
        // The adapters are built last, on the field lists, so later reloads that refill those
        // lists show up after a notify.
        delayAdapter = new DelayTaskAdapter();
        delayTaskListView.setAdapter(delayAdapter);
        
        periodAdapter = new PeriodTaskAdapter(periodicTasks);
        periodTaskListView.setAdapter(periodAdapter);
        
        cycleAdapter = new CycleTimerAdapter(cycleTasks);
        cycleTaskListView.setAdapter(cycleAdapter);
        
        antiTheftAdapter = new AntiTheftViewHolder(antiTheftTasks);
        randomTaskListView.setAdapter(antiTheftAdapter);

        return layout;
    }

    /**
     * Posts NotifyAllAdaptersRunnable to the UI thread; it does nothing when the fragment is not
     * attached.
     */
    final void refreshList() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new NotifyAllAdaptersRunnable(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a current device nothing is reset and polling does not start.
        if (RmtApplaction.currentDevice != null) {
            // Resuming always leaves edit mode and clears select-all, putting back the normal
            // buttons and charge row that enterEditMode hid.
            editMode = false;
            allSelected = false;
            deleteTimerButton.setVisibility(View.GONE);
            deleteAllButton.setVisibility(View.GONE);
            addTimerButton.setVisibility(View.VISIBLE);
            chargeLayout.setVisibility(View.VISIBLE);
            refreshList();
            // Polling starts only after the rows have been redrawn in normal mode.
            startRefreshTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling is stopped whenever the fragment is not in the foreground; onResume starts it
        // again.
        stopRefreshTimer();
    }

    // Polls the task lists every 3 seconds.
    final void startRefreshTimer() {
        // The null check makes repeated calls harmless, so a second onResume does not add a second
        // timer.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // The first run happens at once (delay 0) and then every 3000 ms after that.
            refreshTimer.schedule(new RefreshTimerTask2(this), 0L, 3000L);
        }
    }

    final void stopRefreshTimer() {
        if (refreshTimer != null) {
            // A cancelled java.util.Timer cannot take new tasks, so the field is cleared and
            // startRefreshTimer creates a new one.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    // Returns 2 if any periodic task is a night light task, else 0.
    static int getNightLightType(SpMiniV2TimerTaskFragment fragment) {
        // Scans a copy of periodicTasks and stops at the first entry whose mask is 1. For masks
        // {0, 1, 0} it returns 2 at index 1, and for {0, 0} or an empty list it returns 0.
        int type = 0;
        ArrayList list = new ArrayList<>();
        list.addAll(fragment.periodicTasks);
        for (int i = 0; i < list.size(); i++) {
            if (((SpminiPeriodicTaskInfo) list.get(i)).mask == 1) {
                type = 2;
                break;
            }
        }
        return type;
    }
    
    /**
     * Builds the weekday label from a 0/1 weeks array. For each index set to 1 it appends days[i]
     * plus ", ", and then it cuts at the last comma. With labels A to G and weeks {1,0,1,0,0,0,0},
     * the buffer is "A, C, " and the result is "A, C". With all seven set, the every_day string is
     * returned; with none set, run_one_time. days must have an entry at every index that is set in
     * weeks.
     */
    static String formatWeeks(SpMiniV2TimerTaskFragment fragment, int[] weeks, String[] days) {
        boolean allDays = true;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i] == 1) {
                buf.append(days[i]).append(", ");
            } else {
                allDays = false;
            }
        }
        // The empty check must come first: an empty weeks array leaves allDays true and would
        // otherwise read as every_day.
        return TextUtils.isEmpty(buf) 
                ? fragment.getString(R.string.run_one_time) 
                : allDays 
                    ? fragment.getString(R.string.every_day) 
                    : buf.toString().substring(0, buf.toString().lastIndexOf(","));
    }

    /**
     * Adapter for the periodic list. Each row shows one time, or an on-to-off pair, shifted by
     * RmtApplaction.lastScanTime. It sets the row's icon, toggle and text color from the enable
     * and done flags, and it shows a next-day mark when the off time is not after the on time.
     */
    final class PeriodTaskAdapter extends BaseAdapter {
        final SpMiniV2TimerTaskFragment fragment = SpMiniV2TimerTaskFragment.this;
        private String[] weekNames;
        ArrayList<SpminiPeriodicTaskInfo> periodicTasks;

        public PeriodTaskAdapter(ArrayList<SpminiPeriodicTaskInfo> periodicTasks) {
            this.periodicTasks = periodicTasks;
            // Each adapter loads its own copy of week_array at construction and passes it to
            // formatWeeks.
            this.weekNames = getResources().getStringArray(R.array.week_array);
        }

        final class PeriodItemHolder {
            ImageView enableButton;
            TextView  flagView;
            TextView  stateView;
            TextView  onTimeView;
            TextView  sepView;
            TextView  offTimeView;
            TextView  weeksView;
            TextView  nextDayView;
            ImageView deleteButton;
        }

        @Override
        public final int getCount() {
            return periodicTasks.size();
        }

        @Override
        public final Object getItem(int position) {
            // Returns the position itself, not the task; the click listeners use positions.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Standard holder reuse: a recycled convertView keeps the holder in its tag. This is
            // why each branch below must set every view it may have changed on an earlier row.
            PeriodItemHolder holder = null;
            if (convertView == null) {
                holder = new PeriodItemHolder();
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.spmini_period_item2_layout, null);
                holder.enableButton = (ImageView) convertView.findViewById(R.id.time_enable_button);
                holder.flagView = (TextView) convertView.findViewById(R.id.timer_flag);
                holder.stateView = (TextView) convertView.findViewById(R.id.on_time_state_view);
                holder.onTimeView = (TextView) convertView.findViewById(R.id.on_time);
                holder.sepView = (TextView) convertView.findViewById(R.id.sep);
                holder.offTimeView = (TextView) convertView.findViewById(R.id.off_time);
                holder.weeksView = (TextView) convertView.findViewById(R.id.weeks);
                holder.nextDayView = (TextView) convertView.findViewById(R.id.the_next_day);
                holder.deleteButton = (ImageView) convertView
                        .findViewById(R.id.delete_button);
                convertView.setTag(holder);
            } else {
                holder = (PeriodItemHolder) convertView.getTag();
            }

            // The marker image follows allSelected only. Per-row selection is left to
            // PeriodicTaskSelectClickListener, which is given this holder.
            if (editMode) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.enableButton.setVisibility(View.GONE);
                if (allSelected) {
                    holder.deleteButton
                    .setImageResource(R.drawable.deye_long_running_selected);
                } else {
                    holder.deleteButton
                    .setImageResource(R.drawable.deye_long_running);
                }
            } else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.enableButton.setVisibility(View.VISIBLE);
            }

            SpminiPeriodicTaskInfo taskInfo = periodicTasks.get(position);
            // Starts as seven zeros. If neither end time is valid, nothing reassigns it and
            // formatWeeks shows run_one_time.
            int[] localWeeks = new int[7];
            // A time is valid when hour is 0-23 and minute and second are 0-59. If either end
            // fails, the row shows a single time; only when both pass does it show an on-to-off
            // pair.
            if (taskInfo.onHour < 0 || taskInfo.onHour >= 24 
                    || taskInfo.onMin < 0 || taskInfo.onMin >= 60 
                    || taskInfo.onSec < 0 || taskInfo.onSec >= 60 
                    || taskInfo.offHour < 0 || taskInfo.offHour >= 24 
                    || taskInfo.offMin < 0 || taskInfo.offMin >= 60 
                    || taskInfo.offSec < 0 || taskInfo.offSec >= 60) {
                // Single-time rows hide the separator, the off time and the next-day mark. The
                // both-valid branch makes the first two visible again for recycled views.
                holder.sepView.setVisibility(View.GONE);
                holder.offTimeView.setVisibility(View.GONE);
                holder.nextDayView.setVisibility(View.GONE);
                // Inside this outer block at most one of the on and off branches can run, because
                // both ends valid would have taken the outer else.
                if (taskInfo.onHour >= 0 && taskInfo.onHour < 24 
                        && taskInfo.onMin >= 0 && taskInfo.onMin < 60 
                        && taskInfo.onSec >= 0 && taskInfo.onSec < 60) {
                    // valid, ON_TIME
                    if (taskInfo.mask == 1) {
                        holder.stateView.setText(getString(R.string.night_light) + " " + getString(R.string.switch_on));
                    } else {
                        holder.stateView.setText(getString(R.string.time_task) + " " + getString(R.string.switch_on));
                    }
                    // Today's instant at the task's on time, shifted by RmtApplaction.lastScanTime
                    // and split back into h/m/s, is the time shown.
                    long timeDiff = AppHelper.getTodayTimeMillisAt(taskInfo.onHour, taskInfo.onMin, taskInfo.onSec) - RmtApplaction.lastScanTime;
                    holder.onTimeView.setText(AppHelper.formatHms(AppHelper.getHour(timeDiff), AppHelper.getMinute(timeDiff), AppHelper.getSecond(timeDiff)));
                    // dayDiff comes from comparing the unshifted instant with the shifted one; the
                    // weeks array is rotated by it, and the rotated copy is what the row displays.
                    int dayDiff = AppHelper.compareWeekday(AppHelper.getTodayTimeMillisAt(taskInfo.onHour, taskInfo.onMin, taskInfo.onSec), timeDiff);
                    localWeeks = AppHelper.shiftWeekLeft(taskInfo.weeks, dayDiff);
                    // A task with no weekday set is shown active (blue, switch_on) only when it is
                    // enabled and its on action is not done yet. For enable 1 with onTimeDone 1
                    // the row turns gray with switch_off.
                    if (lacksOne(taskInfo.weeks)) {
                        if (taskInfo.enable == 1) {
                            if (taskInfo.onTimeDone == 0) {
                                if (taskInfo.mask == 1) {
                                    holder.flagView.setBackgroundResource(R.drawable.time_light);
                                } else {
                                    holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                                }
                                holder.enableButton.setImageResource(R.drawable.switch_on);
                                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                            } else {
                                if (taskInfo.mask == 1) {
                                    holder.flagView.setBackgroundResource(R.drawable.time_light_gray);
                                } else {
                                    holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                                }
                                holder.enableButton.setImageResource(R.drawable.switch_off);
                                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                            }
                        } else {
                            if (taskInfo.mask == 1) {
                                holder.flagView.setBackgroundResource(R.drawable.time_light_gray);
                            } else {
                                holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                            }
                            holder.enableButton.setImageResource(R.drawable.switch_off);
                            holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                        }
                    } else {
                        // For repeating tasks the done flag is ignored and enable alone picks
                        // blue/on or gray/off.
                        if (taskInfo.enable == 1) {
                            if (taskInfo.mask == 1) {
                                holder.flagView.setBackgroundResource(R.drawable.time_light);
                            } else {
                                holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                            }
                            holder.enableButton.setImageResource(R.drawable.switch_on);
                            holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                        } else {
                            if (taskInfo.mask == 1) {
                                holder.flagView.setBackgroundResource(R.drawable.time_light_gray);
                            } else {
                                holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                            }
                            holder.enableButton.setImageResource(R.drawable.switch_off);
                            holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                        }
                    }
                }
                // With only the off time valid, that time is written into onTimeView and the label
                // ends in switch_off; offTimeDone takes the role onTimeDone has above.
                if (taskInfo.offHour >= 0 && taskInfo.offHour < 24 
                        && taskInfo.offMin >= 0 && taskInfo.offMin < 60 
                        && taskInfo.offSec >= 0 && taskInfo.offSec < 60) {
                    // valid, OFF_TIME
                    if (taskInfo.mask == 1) {
                        holder.stateView.setText(getString(R.string.night_light) + " " + getString(R.string.switch_off));
                    } else {
                        holder.stateView.setText(getString(R.string.time_task) + " " + getString(R.string.switch_off));
                    }
                    long timeDiff = AppHelper.getTodayTimeMillisAt(taskInfo.offHour, taskInfo.offMin, taskInfo.offSec) - RmtApplaction.lastScanTime;
                    holder.onTimeView.setText(AppHelper.formatHms(AppHelper.getHour(timeDiff), AppHelper.getMinute(timeDiff), AppHelper.getSecond(timeDiff)));
                    int dayDiff = AppHelper.compareWeekday(AppHelper.getTodayTimeMillisAt(taskInfo.offHour, taskInfo.offMin, taskInfo.offSec), timeDiff);
                    localWeeks = AppHelper.shiftWeekLeft(taskInfo.weeks, dayDiff);
                    if (lacksOne(taskInfo.weeks)) {
                        if (taskInfo.enable == 1) {
                            if (taskInfo.offTimeDone == 0) {
                                if (taskInfo.mask == 1) {
                                    holder.flagView.setBackgroundResource(R.drawable.time_light);
                                } else {
                                    holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                                }
                                holder.enableButton.setImageResource(R.drawable.switch_on);
                                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                            } else {
                                if (taskInfo.mask == 1) {
                                    holder.flagView.setBackgroundResource(R.drawable.time_light_gray);
                                } else {
                                    holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                                }
                                holder.enableButton.setImageResource(R.drawable.switch_off);
                                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                            }
                        } else {
                            if (taskInfo.mask == 1) {
                                holder.flagView.setBackgroundResource(R.drawable.time_light_gray);
                            } else {
                                holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                            }
                            holder.enableButton.setImageResource(R.drawable.switch_off);
                            holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                        }
                    } else {
                        if (taskInfo.enable == 1) {
                            if (taskInfo.mask == 1) {
                                holder.flagView.setBackgroundResource(R.drawable.time_light);
                            } else {
                                holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                            }
                            holder.enableButton.setImageResource(R.drawable.switch_on);
                            holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                        } else {
                            if (taskInfo.mask == 1) {
                                holder.flagView.setBackgroundResource(R.drawable.time_light_gray);
                            } else {
                                holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                            }
                            holder.enableButton.setImageResource(R.drawable.switch_off);
                            holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                        }
                    }
                }

            } else {
                // Both ends are valid. The separator and off time are re-shown because a recycled
                // view may have had them hidden by a single-time row.
                holder.sepView.setVisibility(View.VISIBLE);
                holder.offTimeView.setVisibility(View.VISIBLE);
                if (lacksOne(taskInfo.weeks)) {
                    // A task with no weekday set stays active while it is enabled and at least one
                    // end is still pending. For example, onTimeDone 1 and offTimeDone 0 with
                    // enable 1 still shows blue/on.
                    if (taskInfo.enable == 1 && (taskInfo.onTimeDone == 0 || taskInfo.offTimeDone == 0)) {
                        if (taskInfo.mask == 1) {
                            holder.flagView.setBackgroundResource(R.drawable.time_light);
                        } else {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                        }
                        holder.enableButton.setImageResource(R.drawable.switch_on);
                        holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                    } else {
                        if (taskInfo.mask == 1) {
                            holder.flagView.setBackgroundResource(R.drawable.time_light_gray);
                        } else {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                        }
                        holder.enableButton.setImageResource(R.drawable.switch_off);
                        holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                    }
                } else {
                    if (taskInfo.enable == 1) {
                        if (taskInfo.mask == 1) {
                            holder.flagView.setBackgroundResource(R.drawable.time_light);
                        } else {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm);
                        }
                        holder.enableButton.setImageResource(R.drawable.switch_on);
                        holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                    } else {
                        if (taskInfo.mask == 1) {
                            holder.flagView.setBackgroundResource(R.drawable.time_light_gray);
                        } else {
                            holder.flagView.setBackgroundResource(R.drawable.timer_alerm_gray);
                        }
                        holder.enableButton.setImageResource(R.drawable.switch_off);
                        holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                    }
                }
                // Pair rows get the bare label with no on/off suffix, since both actions are
                // shown.
                if (taskInfo.mask == 1) {
                    holder.stateView.setText(getString(R.string.night_light));
                } else {
                    holder.stateView.setText(getString(R.string.time_task));
                }
                // The on and off times are shifted separately, and the weekday rotation follows
                // the on time only.
                long timeDiff = AppHelper.getTodayTimeMillisAt(taskInfo.onHour, taskInfo.onMin, taskInfo.onSec) - RmtApplaction.lastScanTime;
                int onHour = AppHelper.getHour(timeDiff);
                int onMinute = AppHelper.getMinute(timeDiff);
                int onSecond = AppHelper.getSecond(timeDiff);
                holder.onTimeView.setText(AppHelper.formatHms(onHour, onMinute, onSecond));
                int dayDiff = AppHelper.compareWeekday(AppHelper.getTodayTimeMillisAt(taskInfo.onHour, taskInfo.onMin, taskInfo.onSec), timeDiff);
                localWeeks = AppHelper.shiftWeekLeft(taskInfo.weeks, dayDiff);
                long offTimeDiff = AppHelper.getTodayTimeMillisAt(taskInfo.offHour, taskInfo.offMin, taskInfo.offSec) - RmtApplaction.lastScanTime;
                int offHour = AppHelper.getHour(offTimeDiff);
                int offMinute = AppHelper.getMinute(offTimeDiff);
                int offSecond = AppHelper.getSecond(offTimeDiff);
                holder.offTimeView.setText(AppHelper.formatHms(offHour, offMinute, offSecond));
                // The next-day mark compares the shifted times as seconds of day. On 22:00:00
                // gives 79200 and off 06:00:00 gives 21600, so 79200 >= 21600 and the mark shows;
                // equal times also show it.
                if (lacksOne(taskInfo.weeks)) {
                    // For device type and version pairs that AppHelper.isErrorCodeIgnorable
                    // accepts, a task with no weekday set also needs offTimeDone 0 and the
                    // offTimeDiff check before the mark shows.
                    if (AppHelper.isErrorCodeIgnorable(device.getDeviceType(), device.getLocalVersion())) {
                        if (onHour * 3600 + onMinute * 60 + onSecond
                                >= offHour * 3600 + offMinute * 60 + offSecond) {
                            if (taskInfo.offTimeDone == 0 
                                    && offTimeDiff < System.currentTimeMillis()) {
                                holder.nextDayView.setVisibility(View.VISIBLE);
                            } else {
                                holder.nextDayView.setVisibility(View.GONE);
                            }
                        } else {
                            holder.nextDayView.setVisibility(View.GONE);
                        }
                    } else {
                        // For other devices the seconds-of-day comparison alone decides.
                        if (onHour * 3600 + onMinute * 60 + onSecond
                                >= offHour * 3600 + offMinute * 60 + offSecond) {
                            holder.nextDayView.setVisibility(View.VISIBLE);
                        } else {
                            holder.nextDayView.setVisibility(View.GONE);
                        }
                    }
                    
                } else {
                    // For repeating tasks on accepted devices the mark also needs isCrossDay equal
                    // to 1 from the device.
                    if (AppHelper.isErrorCodeIgnorable(device.getDeviceType(), device.getLocalVersion())) {
                        if (taskInfo.isCrossDay == 1 
                                && onHour * 3600 + onMinute * 60 + onSecond
                                >= offHour * 3600 + offMinute * 60 + offSecond) {
                            holder.nextDayView.setVisibility(View.VISIBLE);
                        } else {
                            holder.nextDayView.setVisibility(View.GONE);
                        }
                    } else {
                        // For repeating tasks on other devices the comparison alone decides, the
                        // same as for tasks with no weekday set.
                        if (onHour * 3600 + onMinute * 60 + onSecond
                                >= offHour * 3600 + offMinute * 60 + offSecond) {
                            holder.nextDayView.setVisibility(View.VISIBLE);
                        } else {
                            holder.nextDayView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            
            // weekNames here is the adapter's own week_array.
            holder.weeksView.setText(formatWeeks(SpMiniV2TimerTaskFragment.this, localWeeks, weekNames));

            // Listeners are rebuilt on every bind, so a recycled row's toggle acts on its current
            // position and task and not on the row it showed before.
            holder.enableButton.setOnClickListener(new PeriodicTaskToggleClickListener(this, taskInfo, position));

            holder.deleteButton.setOnClickListener(new PeriodicTaskSelectClickListener(this, taskInfo, holder));
            return convertView;

        }
    }
    
    /**
     * Adapter for randomTaskListView. It reuses the periodic row layout but always shows a
     * start-to-end pair at minute resolution, and the enable flag alone picks the icon, toggle and
     * color.
     */
    final class AntiTheftViewHolder extends BaseAdapter {
        final SpMiniV2TimerTaskFragment fragment = SpMiniV2TimerTaskFragment.this;
        ArrayList<AntiTheftTimeInfo> antiTheftTasks;
        private String[] weekNames;

        final class AntiTheftItemHolder {
            ImageView enableButton;
            TextView  flagView;
            TextView  stateView;
            TextView  onTimeView;
            TextView  sepView;
            TextView  offTimeView;
            TextView  weeksView;
            TextView  nextDayView;
            ImageView deleteButton;
        }

        public AntiTheftViewHolder(ArrayList<AntiTheftTimeInfo> antiTheftTasks) {
            this.antiTheftTasks = antiTheftTasks;
            this.weekNames = getResources().getStringArray(R.array.week_array);
        }

        @Override
        public final int getCount() {
            return antiTheftTasks.size();
        }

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
            AntiTheftItemHolder holder = null;
            if (convertView == null) {
                holder = new AntiTheftItemHolder();
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.spmini_period_item2_layout, null);
                holder.enableButton = (ImageView) convertView.findViewById(R.id.time_enable_button);
                holder.flagView = (TextView) convertView.findViewById(R.id.timer_flag);
                holder.stateView = (TextView) convertView.findViewById(R.id.on_time_state_view);
                holder.onTimeView = (TextView) convertView.findViewById(R.id.on_time);
                holder.sepView = (TextView) convertView.findViewById(R.id.sep);
                holder.offTimeView = (TextView) convertView.findViewById(R.id.off_time);
                holder.weeksView = (TextView) convertView.findViewById(R.id.weeks);
                holder.nextDayView = (TextView) convertView.findViewById(R.id.the_next_day);
                holder.deleteButton = (ImageView) convertView
                        .findViewById(R.id.delete_button);
                convertView.setTag(holder);
            } else {
                holder = (AntiTheftItemHolder) convertView.getTag();
            }

            if (editMode) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.enableButton.setVisibility(View.GONE);
                if (allSelected) {
                    holder.deleteButton
                    .setImageResource(R.drawable.deye_long_running_selected);
                } else {
                    holder.deleteButton
                    .setImageResource(R.drawable.deye_long_running);
                }
            } else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.enableButton.setVisibility(View.VISIBLE);
            }

            AntiTheftTimeInfo taskInfo = antiTheftTasks.get(position);
            // Random rows always show both times, so the separator and off view are re-shown for
            // recycled views.
            holder.sepView.setVisibility(View.VISIBLE);
            holder.offTimeView.setVisibility(View.VISIBLE);
            holder.stateView.setText(R.string.timer_random);
            // AppHelper.getTodayTimeMillis takes only hour and minute, and the seconds shown are
            // fixed at 0.
            long timeDiff = AppHelper.getTodayTimeMillis(taskInfo.startHour, taskInfo.startMin) - RmtApplaction.lastScanTime;
            holder.onTimeView.setText(AppHelper.formatHms(AppHelper.getHour(timeDiff), AppHelper.getMinute(timeDiff), 0));
            long endTimeDiff = AppHelper.getTodayTimeMillis(taskInfo.endHour, taskInfo.endtMin) - RmtApplaction.lastScanTime;
            holder.offTimeView.setText(AppHelper.formatHms(AppHelper.getHour(endTimeDiff), AppHelper.getMinute(endTimeDiff), 0));
            // Compares minutes of day after the shift. Start 23:30 gives 1410 and end 01:00 gives
            // 60, so 1410 >= 60 shows the next-day mark; start 08:00 and end 09:00 gives 480 < 540
            // and hides it.
            if (AppHelper.getHour(timeDiff) * 60 + AppHelper.getMinute(timeDiff) >= AppHelper.getHour(endTimeDiff) * 60 + AppHelper.getMinute(endTimeDiff)) {
                holder.nextDayView.setVisibility(View.VISIBLE);
            } else {
                holder.nextDayView.setVisibility(View.GONE);
            }
            // The weekday rotation follows the start time, the same way the periodic rows follow
            // the on time.
            int dayDiff = AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(taskInfo.startHour, taskInfo.startMin), timeDiff);
            int[] localWeeks = AppHelper.shiftWeekLeft(taskInfo.weeks, dayDiff);
            
            holder.weeksView.setText(formatWeeks(SpMiniV2TimerTaskFragment.this, localWeeks, weekNames));
            // There is no done flag here: enable 1 gives the random icon, switch_on and blue, and
            // anything else gives the gray set.
            if (taskInfo.enable == 1) {
                holder.flagView.setBackgroundResource(R.drawable.timer_random);
                holder.enableButton.setImageResource(R.drawable.switch_on);
                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
            } else {
                holder.flagView.setBackgroundResource(R.drawable.timer_random_gray);
                holder.enableButton.setImageResource(R.drawable.switch_off);
                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
            }

            // The toggle carries only the position; the selection listener also gets the task and
            // holder to update the marker.
            holder.enableButton.setOnClickListener(new AntiTheftToggleClickListener(this, position));

            holder.deleteButton.setOnClickListener(new AntiTheftSelectClickListener(this, taskInfo, holder));
            return convertView;

        }
    }

    /**
     * Adapter for the cycle list. Rows show a shifted start-to-end pair with seconds and a
     * next-day mark, and the enable flag alone sets the state.
     */
    final class CycleTimerAdapter extends BaseAdapter {
        final SpMiniV2TimerTaskFragment fragment = SpMiniV2TimerTaskFragment.this;
        ArrayList<SpminiCycleTimer> cycleTasks;
        private String[] weekNames;

        public CycleTimerAdapter(ArrayList<SpminiCycleTimer> cycleTasks) {
            this.cycleTasks = cycleTasks;
            this.weekNames = getResources().getStringArray(R.array.week_array);
        }

        @Override
        public final int getCount() {
            return cycleTasks.size();
        }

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
            CycleItemHolder holder = null;
            if (convertView == null) {
                holder = new CycleItemHolder();
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.spmini_period_item2_layout, null);
                holder.enableButton = (ImageView) convertView.findViewById(R.id.time_enable_button);
                holder.flagView = (TextView) convertView.findViewById(R.id.timer_flag);
                holder.stateView = (TextView) convertView.findViewById(R.id.on_time_state_view);
                holder.onTimeView = (TextView) convertView.findViewById(R.id.on_time);
                holder.sepView = (TextView) convertView.findViewById(R.id.sep);
                holder.offTimeView = (TextView) convertView.findViewById(R.id.off_time);
                holder.weeksView = (TextView) convertView.findViewById(R.id.weeks);
                holder.nextDayView = (TextView) convertView.findViewById(R.id.the_next_day);
                holder.deleteButton = (ImageView) convertView
                        .findViewById(R.id.delete_button);
                convertView.setTag(holder);
            } else {
                holder = (CycleItemHolder) convertView.getTag();
            }

            if (editMode) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.enableButton.setVisibility(View.GONE);
                if (allSelected) {
                    holder.deleteButton
                    .setImageResource(R.drawable.deye_long_running_selected);
                } else {
                    holder.deleteButton
                    .setImageResource(R.drawable.deye_long_running);
                }
            } else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.enableButton.setVisibility(View.VISIBLE);
            }

            SpminiCycleTimer timer = cycleTasks.get(position);
            holder.sepView.setVisibility(View.VISIBLE);
            holder.offTimeView.setVisibility(View.VISIBLE);
            holder.stateView.setText(R.string.timer_cycle);
            // The start and end times are each shifted by RmtApplaction.lastScanTime and split
            // into h/m/s for display and for the comparison below.
            long timeDiff = AppHelper.getTodayTimeMillisAt(timer.startHour, timer.startMinute, timer.startSecond)
                    - RmtApplaction.lastScanTime;
            int startHour = AppHelper.getHour(timeDiff);
            int startMinute = AppHelper.getMinute(timeDiff);
            int startSecond = AppHelper.getSecond(timeDiff);
            holder.onTimeView.setText(AppHelper.formatHms(startHour, startMinute, startSecond));
            long endTimeDiff = AppHelper.getTodayTimeMillisAt(timer.endHour, timer.endMinute, timer.endSecond)
                    - RmtApplaction.lastScanTime;
            int endHour = AppHelper.getHour(endTimeDiff);
            int endMinute = AppHelper.getMinute(endTimeDiff);
            int endSecond = AppHelper.getSecond(endTimeDiff);
            holder.offTimeView.setText(AppHelper.formatHms(endHour, endMinute, endSecond));
            // With start 20:00:00 (72000) and end 08:00:00 (28800), 72000 >= 28800 shows the
            // next-day mark.
            if (startHour * 3600 + startMinute * 60 + startSecond >= endHour * 3600 + endMinute * 60 + endSecond) {
                holder.nextDayView.setVisibility(View.VISIBLE);
            } else {
                holder.nextDayView.setVisibility(View.GONE);
            }
            int dayDiff = AppHelper.compareWeekday(
                    AppHelper.getTodayTimeMillisAt(timer.startHour, timer.startMinute, timer.startSecond), timeDiff);
            int[] localWeeks = AppHelper.shiftWeekLeft(timer.weeks, dayDiff);

            holder.weeksView.setText(formatWeeks(SpMiniV2TimerTaskFragment.this, localWeeks, weekNames));
            // enable 1 gives the cycle icon, switch_on and blue; any other value gives the gray
            // versions.
            if (timer.enable == 1) {
                holder.flagView.setBackgroundResource(R.drawable.timer_circel);
                holder.enableButton.setImageResource(R.drawable.switch_on);
                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
            } else {
                holder.flagView.setBackgroundResource(R.drawable.timer_circel_gray);
                holder.enableButton.setImageResource(R.drawable.switch_off);
                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
            }

            // The toggle and selection listeners are rebuilt each bind for the same reason as in
            // the periodic adapter.
            holder.enableButton.setOnClickListener(new CycleTimerToggleClickListener(this, position));

            holder.deleteButton.setOnClickListener(new CycleTimerSelectClickListener(this, timer, holder));
            return convertView;
        }

        final class CycleItemHolder {
            ImageView enableButton;
            TextView  flagView;
            TextView  stateView;
            TextView  onTimeView;
            TextView  sepView;
            TextView  offTimeView;
            TextView  weeksView;
            TextView  nextDayView;
            ImageView deleteButton;
        }
    }

    /**
     * Adapter for the delay list. Each task holds full dates for its on and off actions, and the
     * row shows whichever enabled action is still ahead of the current time.
     */
    final class DelayTaskAdapter extends BaseAdapter {
        final SpMiniV2TimerTaskFragment fragment = SpMiniV2TimerTaskFragment.this;
        /**
         * The initial empty list is replaced in the constructor by the fragment's timerTasks, so
         * this adapter shares the list that reloadTasks refills.
         */
        ArrayList<BLSP2TimerTaskInfo> timerTasks = new ArrayList<BLSP2TimerTaskInfo>();

        @Override
        public final Object getItem(int position) {
            // Unlike the other three adapters, this one returns the task object itself.
            return timerTasks.get(position);
        }

        public DelayTaskAdapter() {
            timerTasks = SpMiniV2TimerTaskFragment.this.timerTasks;
        }

        @Override
        public final int getCount() {
            return timerTasks.size();
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            DelayItemHolder holder = null;
            if (convertView == null) {
                holder = new DelayItemHolder();
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.sp_mini_delay_item2_layout, null);
                holder.flagView = (TextView) convertView.findViewById(R.id.timer_flag);
                holder.stateView = (TextView) convertView.findViewById(R.id.time_state_view);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.enableButton = (ImageView) convertView.findViewById(R.id.time_enable_button);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_button);
                convertView.setTag(holder);
            } else {
                holder = (DelayItemHolder) convertView.getTag();
            }

            if (editMode) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.enableButton.setVisibility(View.GONE);
                if (allSelected) {
                    holder.deleteButton
                    .setImageResource(R.drawable.deye_long_running_selected);
                } else {
                    holder.deleteButton
                    .setImageResource(R.drawable.deye_long_running);
                }
            } else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.enableButton.setVisibility(View.VISIBLE);
            }

            BLSP2TimerTaskInfo taskInfo = timerTasks.get(position);
            // Both the on and off dates are turned into millis and shifted by
            // RmtApplaction.lastScanTime before they are compared with System.currentTimeMillis().
            long onTime = AppHelper.parseDateTimeMillisWithSeconds(taskInfo.onTime.year, taskInfo.onTime.month, taskInfo.onTime.day,
                    taskInfo.onTime.hour, taskInfo.onTime.minute, taskInfo.onTime.second) - RmtApplaction.lastScanTime;
            long offTime = AppHelper.parseDateTimeMillisWithSeconds(taskInfo.offTime.year, taskInfo.offTime.month, taskInfo.offTime.day,
                    taskInfo.offTime.hour, taskInfo.offTime.minute, taskInfo.offTime.second) - RmtApplaction.lastScanTime;
            // The on action has priority: if it is enabled and still ahead, its time is shown even
            // when the off action is also pending. If the on action has passed and the off action
            // is enabled and ahead, the off time is shown with the switch_off label.
            if (onTime > System.currentTimeMillis() && taskInfo.onEnable == 1) {
                holder.timeView.setText(AppHelper.formatHms(AppHelper.getHour(onTime),
                        AppHelper.getMinute(onTime), AppHelper.getSecond(onTime)));
                holder.stateView.setText(getString(R.string.delay) + " " + getString(R.string.switch_on));
            } else if (offTime > System.currentTimeMillis() && taskInfo.offEnable == 1) {
                holder.timeView.setText(AppHelper.formatHms(AppHelper.getHour(offTime),
                        AppHelper.getMinute(offTime), AppHelper.getSecond(offTime)));
                holder.stateView.setText(getString(R.string.delay) + " " + getString(R.string.switch_off));
            } else {
                // When neither enabled action is ahead, the err_time text is shown, and the label
                // follows onEnable alone.
                holder.timeView.setText(R.string.err_time);
                if (taskInfo.onEnable == 1) {
                    holder.stateView.setText(getString(R.string.delay) + " " + getString(R.string.switch_on));
                } else {
                    holder.stateView.setText(getString(R.string.delay) + " " + getString(R.string.switch_off));
                }
            }
            // The row counts as active when either enabled action is still ahead. For example,
            // with the on action passed and the off action pending and enabled, the row shows blue
            // with switch_on.
            if (taskInfo.onEnable == 1 && onTime > System.currentTimeMillis()
                    || taskInfo.offEnable == 1 && offTime > System.currentTimeMillis()) {
                holder.enableButton.setImageResource(R.drawable.switch_on);
                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_blue));
                holder.flagView.setBackgroundResource(R.drawable.timer_delay);
            } else {
                holder.enableButton.setImageResource(R.drawable.switch_off);
                holder.stateView.setTextColor(getResources().getColor(R.color.sp_mini_time_gray));
                holder.flagView.setBackgroundResource(R.drawable.timer_delay_gray);
            }

            // Toggle and selection listeners are attached fresh on each bind; the selection
            // listener gets the holder so it can change this row's marker.
            holder.enableButton.setOnClickListener(new TimerTaskToggleClickListener(this, position));

            holder.deleteButton.setOnClickListener(new TimerTaskSelectClickListener(this, taskInfo, holder));
            return convertView;
        }

        final class DelayItemHolder {
            TextView  flagView;
            TextView  stateView;
            TextView  timeView;
            ImageView enableButton;
            ImageView deleteButton;
        }
    }

}
