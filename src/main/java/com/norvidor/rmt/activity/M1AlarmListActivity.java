/*
 * Shows the device's alarm list and writes changes back to the device. onCreate sends the phone's
 * current weekday and time to the device through SetTimeTask. Each onResume asks the device for
 * its alarms and hands the reply to AlarmQueryCallback. AlarmAdapter draws rows from the shared
 * alarms list and gives each toggle the adapter, the position and the alarm. saveAlarms encodes a
 * whole list into one alarm-setting command and passes it to AlarmSaveCallback.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1AlarmInfo;
import com.norvidor.rmt.net.data.M1QueryAlarmParam;
import com.norvidor.rmt.net.data.M1QueryAlarmResult;
import com.norvidor.rmt.net.data.M1SetAlarmTimeParam;
import com.norvidor.rmt.udp.JSONScoketAccessor;

import java.util.ArrayList;
import java.util.List;

public class M1AlarmListActivity extends TitleActivity {

    /**
     * The adapter reads this list on every draw, so its contents decide what the list shows.
     */
    List<M1AlarmInfo>         alarms         = new ArrayList<M1AlarmInfo>();

    private ListView          alarmList;

    private JSONScoketAccessor socketAccessor;

    AlarmAdapter              alarmAdapter;

    LinearLayout              alarmHintLayout;

    /**
     * Shows the hint layout when alarms is empty and hides it otherwise, so it needs calling after
     * the list changes.
     */
    static void refreshHintView(M1AlarmListActivity activity) {
        if (activity.alarms.isEmpty()) {
            activity.alarmHintLayout.setVisibility(View.VISIBLE);
        } else {
            activity.alarmHintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m1_alarm_list_layout);
        setTitle(R.string.alarm);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);
        socketAccessor = new JSONScoketAccessor(M1AlarmListActivity.this);

        alarmHintLayout = (LinearLayout) findViewById(R.id.alarm_hint_layout);

        alarmList = (ListView) findViewById(R.id.list_alarm);

        setRightImageButtonClick(R.drawable.m1_add, new AlarmAddClick(M1AlarmListActivity.this));
        alarmList.setOnItemClickListener(new AlarmItemClickListener(M1AlarmListActivity.this));
        alarmList.setOnItemLongClickListener(new AlarmItemLongClickListener(M1AlarmListActivity.this));

        alarmAdapter = new AlarmAdapter();
        alarmList.setAdapter(alarmAdapter);

        new SetTimeTask().execute();
    }

    /**
     * The alarms are requested again each time the screen returns to the front, not only when it
     * is created.
     */
    @Override
    public void onResume() {
        super.onResume();

        M1QueryAlarmParam alarmParam = new M1QueryAlarmParam();
        socketAccessor.sendAsync(RmtApplaction.currentDevice, alarmParam, M1QueryAlarmResult.class,
                new AlarmQueryCallback(this));
    }

    /**
     * Syncs the device clock on a background thread, so the blocking socket call stays off the UI
     * thread.
     */
    final class SetTimeTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected final Void doInBackground(Void... params) {
            M1SetAlarmTimeParam setAlarmTimeParam = new M1SetAlarmTimeParam();
            setAlarmTimeParam.setCommand("set-time");
            // Weekday index first, then hour, minute and second padded to two digits; weekday 3 at
            // 9:05:07 gives "3:09:05:07".
            String setTime = String.format("%d:%02d:%02d:%02d", AppHelper.getCurrentWeekIndex(), AppHelper.getCurrentHour(),
                    AppHelper.getCurrentMinute(), AppHelper.getCurrentSecond());
            setAlarmTimeParam.setValue(setTime);
            return socketAccessor.sendAndParse(RmtApplaction.currentDevice, setAlarmTimeParam, null);
        }
    }

    final class AlarmAdapter extends BaseAdapter {

        private final class ViewHolder {
            TextView       timeView;

            TextView       sourceView;

            ImageView      enableButton;

            TextView       weekView;

            RelativeLayout itemLayout;
        }

        String[] weekNames   = getResources().getStringArray(R.array.m1_week_array);

        String[] sourceNames = getResources().getStringArray(R.array.m1_source_v71_array);

        // The screen of this list; AlarmToggleClickListener saves through it.
        final M1AlarmListActivity activity = M1AlarmListActivity.this;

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
            // The position is the id, so ids change when the list is reloaded.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Rows are inflated once and then reused through the ViewHolder tag, so every field
            // below has to be set on each call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.m1_alarm_item_layout, null);
                holder = new ViewHolder();
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.sourceView = (TextView) convertView.findViewById(R.id.tv_source);
                holder.weekView = (TextView) convertView.findViewById(R.id.tv_week);
                holder.enableButton = (ImageView) convertView.findViewById(R.id.btn_enable);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            M1AlarmInfo alarmInfo = alarms.get(position);

            // The time shown is today's alarm time minus RmtApplaction.lastScanTime, split into
            // hours and minutes.
            long millisDiff = AppHelper.getTodayTimeMillis(alarmInfo.getHour(), alarmInfo.getMin()) - RmtApplaction.lastScanTime;
            holder.timeView.setText(AppHelper.formatTime(AppHelper.getHour(millisDiff),
                    AppHelper.getMinute(millisDiff)));

            {
                // Searches M1Constat.SOURCE_ARRAY for the alarm URL and shows the name at the same
                // index of sourceNames.
                int posi = 0;
                String url = alarmInfo.getUrl();
                for (; posi < M1Constat.SOURCE_ARRAY.length; posi++) {
                    if (url.equals(M1Constat.SOURCE_ARRAY[posi])) {
                        break;
                    }
                }
                // Unknown sources fall back to the first entry
                if (posi >= M1Constat.SOURCE_ARRAY.length) {
                    posi = 0;
                }
                holder.sourceView.setText(sourceNames[posi]);
            }

            {

                TextView textView = holder.weekView;
                int[] week = alarmInfo.getWeeks();

                StringBuffer weekBuf = new StringBuffer();
                // isAll stays true only if every entry is 1. With no day marked, the run-once text
                // is shown; with all marked, every day. Otherwise the marked names are joined by
                // commas and the last comma is cut, so [1,0,1,0,0,0,0] gives the first and third
                // week names.
                boolean isAll = true;
                for (int i = 0; i < week.length; i++) {
                    if (week[i] == 1) {
                        weekBuf.append(weekNames[i]).append(",");
                    } else {
                        isAll = false;
                    }
                }

                String weekStr;
                if (TextUtils.isEmpty(weekBuf)) {
                    weekStr = getString(R.string.run_one_time);
                } else if (isAll) {
                    weekStr = getString(R.string.every_day);
                } else {
                    weekStr = weekBuf.toString().substring(0, weekBuf.toString().lastIndexOf(","));
                }
                textView.setText(weekStr);

            }

            // An enable value of 1 shows the on switch and a white row; any other value shows the
            // off switch and a gray row.
            if (alarmInfo.getEnable() == 1) {
                holder.enableButton.setBackgroundResource(R.drawable.switch_on);
                holder.itemLayout.setBackgroundResource(R.drawable.list_item_white_selector);
            } else {
                holder.enableButton.setBackgroundResource(R.drawable.switch_off);
                holder.itemLayout.setBackgroundResource(R.drawable.list_item_gray_selector);
            }
            // A new listener is bound on each call, so a reused row acts on its current position
            // and alarm.
            holder.enableButton.setOnClickListener(new AlarmToggleClickListener(this, position, alarmInfo));
            return convertView;
        }

    }

    /**
     * Encodes each alarm as enable-hour:min-weekmask-url-mode and sends all of them as one
     * alarm-setting command. Hour and minute are not padded, so an enabled 7:05 alarm on days 0
     * and 2 becomes "1-7:5-85-" followed by its URL and mode.
     */
    public final void saveAlarms(List<M1AlarmInfo> alarms) {
        socketAccessor.setProgressMessage(R.string.saving);
        M1QueryAlarmResult baseParam = new M1QueryAlarmResult();
        baseParam.setCommand("alarm-setting");

        // There is one entry per alarm, and an empty list sends an empty array.
        String[] maps = new String[alarms.size()];
        for (int i = 0; i < alarms.size(); i++) {
            M1AlarmInfo alarmInfo = alarms.get(i);

            StringBuffer buffer = new StringBuffer();

            buffer.append(alarmInfo.getEnable()).append("-");
            buffer.append(alarmInfo.getHour()).append(":").append(alarmInfo.getMin()).append("-");

            {
                // Bits 0-6 mark the weekdays, bit 7 is set when any weekday is selected
                int weeks = 0;
                boolean weekEnable = false;
                for (int j = 0; j < 7; j++) {
                    if (alarmInfo.getWeeks()[j] == 1) {
                        weekEnable = true;
                        weeks |= (1 << j);
                    }
                }
                // Days 0 and 2 give 1 + 4 = 5, plus 128 for bit 7 makes 133, written as hex "85";
                // with no days the mask is "0".
                weeks |= ((weekEnable ? 1 : 0) << 7);
                buffer.append(Integer.toHexString(weeks)).append("-");
            }

            buffer.append(alarmInfo.getUrl()).append("-");
            buffer.append(alarmInfo.getMode());

            maps[i] = buffer.toString();
        }
        baseParam.setMap(maps);

        socketAccessor.sendAsync(RmtApplaction.currentDevice, baseParam, HttpBaseResult.class,
                new AlarmSaveCallback(this, alarms));
    }
}
