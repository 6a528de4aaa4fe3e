/*
 * Lists the SP1 periodic tasks of RmtApplaction.currentDevice and lets the user open, add,
 * long-press or toggle them through listener classes that each receive this activity. The activity
 * owns taskList and hands the same list object to TimerTaskAdapter. onResume refreshes the rows by
 * clearing and refilling that list from the device and then notifying the adapter.
 * startEditActivity opens the edit screen by row index, and saveTimerList pushes a whole list to
 * the device through EditSp1TimerUnit, passing both the activity and the list to the send
 * callback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP1PeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.EditSp1TimerUnit;

import java.util.ArrayList;

public class Sp1TimerListActivity extends TitleActivity {

    /**
     * Set once in onCreate from RmtApplaction.currentDevice; onResume and saveTimerList both read
     * it, so a current device must already be chosen before this screen starts.
     */
    ManageDevice device;

    /**
     * The adapter keeps this same reference, so the list must be changed in place with clear and
     * addAll rather than reassigned, or the list view would keep showing the old object.
     */
    ArrayList<BLSP1PeriodicTaskInfo> taskList = new ArrayList<BLSP1PeriodicTaskInfo>();

    TimerTaskAdapter adapter;

    private ListView listView;

    EditSp1TimerUnit editUnit;

    /**
     * Passes only the row index under the "INTENT_POSITION" extra, not the task itself, so the
     * edit screen has to find the task by that index; the custom transition is applied right after
     * startActivity.
     */
    static void startEditActivity(Sp1TimerListActivity activity, int position) {
        Intent intent = new Intent();
        intent.setClass(activity, Sp1TimerEditActivity.class);
        intent.putExtra("INTENT_POSITION", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * Writes the given list to the device through editUnit; the callback gets both the activity
     * and the same list so it can act on the outcome of the send.
     */
    static void saveTimerList(Sp1TimerListActivity activity, ArrayList list) {
        activity.editUnit.saveTimerList(activity.device, list, new Sp1TimerListSendCallback(activity, list));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp1_timer_list_layout);
        setBackVisible();
        setTitle(R.string.period_task);
        setTitleColor(getResources().getColor(R.color.switch_title_color));

        device = RmtApplaction.currentDevice;
        editUnit = new EditSp1TimerUnit(this);

        listView = (ListView)findViewById(R.id.timer_listview);

        setRightAddButtonOnClick(new Sp1AddTimerClickListener(this));
        listView.setOnItemClickListener(new Sp1TimerItemClickListener(this));
        listView.setOnItemLongClickListener(new Sp1TimerItemLongClickListener(this));

        // The list is still empty here; rows first appear when onResume, which always follows
        // onCreate, fills taskList.
        adapter = new TimerTaskAdapter(taskList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume so changes made on the edit screen show on return; addAll
        // throws a NullPointerException if the device returns null instead of a list.
        taskList.clear();
        taskList.addAll(device.getSp1PeriodicTaskList());
        adapter.notifyDataSetChanged();
    }

    final class TimerTaskAdapter extends BaseAdapter {
        final Sp1TimerListActivity activity = Sp1TimerListActivity.this;
        ArrayList<BLSP1PeriodicTaskInfo> tasks;
        private String[] weekNames;


        public TimerTaskAdapter(ArrayList<BLSP1PeriodicTaskInfo> tasks ) {
            this.tasks = tasks;
            // Week names are looked up by the same index as a task's weeks array in getView, so
            // this array needs at least as many entries as weeks has.
            weekNames = getResources().getStringArray(R.array.week_array);
        }

        public final int getCount() {
            return tasks.size();
        }

        /**
         * Returns the boxed position, not the task, so click listeners must look the task up in
         * taskList themselves.
         */
        public final Object getItem( int position ) {
            return position;
        }

        public final long getItemId( int position ) {
            return position;
        }

        public final View getView( int position, View convertView, ViewGroup parent ) {
            ItemViewHolder holder;

            // Only a fresh row is inflated and has its child views looked up; a recycled row gets
            // its holder back from the tag.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.time_task_item_layout, null);
                holder.itemBg = (RelativeLayout)convertView.findViewById(R.id.item_bg);
                holder.enableButton = (ImageView)convertView.findViewById(R.id.time_enable_button);
                holder.onTimeText = (TextView)convertView.findViewById(R.id.on_time);
                holder.offTimeText = (TextView)convertView.findViewById(R.id.off_time);
                holder.weeksText = (TextView)convertView.findViewById(R.id.weeks);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder)convertView.getTag();
            }

            BLSP1PeriodicTaskInfo taskInfoBean = tasks.get(position);
            // Only enable == 1 counts as on; any other value shows the grey background and the off
            // switch.
            if (taskInfoBean.enable == 1) {
                holder.itemBg.setBackgroundResource(R.drawable.list_item_white_selector);
                holder.enableButton.setImageResource(R.drawable.switch_on);
            } else {
                holder.itemBg.setBackgroundResource(R.drawable.list_item_gray_selector);
                holder.enableButton.setImageResource(R.drawable.switch_off);
            }

            // Hours 0-23 and minutes 0-59 pass; anything else shows the error text. A valid time
            // such as 9:30 becomes getTodayTimeMillis(9, 30) minus RmtApplaction.lastScanTime, and
            // the row shows the hour and minute of that result.
            if (taskInfoBean.onHour >= 0 && taskInfoBean.onHour < 24 && taskInfoBean.onMin >= 0 && taskInfoBean.onMin < 60) {
                long onTime = AppHelper.getTodayTimeMillis(taskInfoBean.onHour, taskInfoBean.onMin) - RmtApplaction.lastScanTime;
                holder.onTimeText.setText(AppHelper.formatTime(AppHelper.getHour(onTime), AppHelper.getMinute(onTime)));
            } else {
                holder.onTimeText.setText(R.string.err_time);
            }

            // Same range check and lastScanTime offset as the on time above.
            if (taskInfoBean.offHour >= 0 && taskInfoBean.offHour < 24 && taskInfoBean.offMin >= 0 && taskInfoBean.offMin < 60) {
                long offTime = AppHelper.getTodayTimeMillis(taskInfoBean.offHour, taskInfoBean.offMin) - RmtApplaction.lastScanTime;
                holder.offTimeText.setText(AppHelper.formatTime(AppHelper.getHour(offTime), AppHelper.getMinute(offTime)));
            } else {
                holder.offTimeText.setText(R.string.err_time);
            }

            TextView tx = holder.weeksText;

            int[] weeks = taskInfoBean.weeks;
            // Starts true and drops to false at the first day not set to 1, while buffer collects
            // the names of the set days, each followed by a comma.
            boolean isEveryDay = true;
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < weeks.length; i++) {
                if (weeks[i] == 1) {
                    buffer.append(weekNames[i]).append(",");
                } else {
                    isEveryDay = false;
                }
            }


            // No day set means a one-time task; this is checked before isEveryDay because an empty
            // weeks array leaves isEveryDay true with nothing appended.
            if (TextUtils.isEmpty(buffer)) {
                tx.setText(getString(R.string.run_one_time));
            } else {
                if (isEveryDay) {
                    tx.setText(getString( R.string.every_day));
                } else {
                    // Drops the trailing comma: with weeks [1,0,1,0,0,0,0] the buffer holds
                    // weekNames[0] + "," + weekNames[2] + "," and the text shown ends at the
                    // second name.
                    tx.setText(buffer.toString().substring(0, buffer.toString().lastIndexOf(",")));
                }

            }

            // A new listener is bound on every call, so a recycled row toggles the position it now
            // shows, not the one it was built for.
            holder.enableButton.setOnClickListener(new Sp1TimerEnableToggleListener(this, position));
            return convertView;
        }

        /**
         * Caches the row's child views in the row's tag so recycled rows skip findViewById.
         */
        final class ItemViewHolder {
            RelativeLayout itemBg;
            ImageView enableButton;
            TextView onTimeText;
            TextView offTimeText;
            TextView weeksText;
        }
    }

}
