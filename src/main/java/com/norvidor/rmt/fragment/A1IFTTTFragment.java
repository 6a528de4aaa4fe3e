/*
 * Lists the trigger rules of the current device and renders each one as a readable sentence with
 * icons. createContentView wires the pull-to-refresh, add and long-click handlers, then starts
 * IftttLoadTask. That task fetches the rule list through the network unit in the background and,
 * on success, stores it on the device and copies it into iftttItems. onResume refills iftttItems
 * from the list cached on RmtApplaction.currentDevice. IftttAdapter reads iftttItems on every
 * getView, so each change to the list is followed by notifyDataSetChanged. Deletes go through
 * DeviceDataSender, with IftttDeleteCallback2 handling the reply.
 */
package com.norvidor.rmt.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.IFTTT;
import cn.com.broadlink.blnetworkdataparse.IFTTTResult;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class A1IFTTTFragment extends BaseFragment {

    /**
     * Replaced by RmtApplaction.currentDevice on every resume; IftttLoadTask writes the fetched
     * rule list into whichever device object is held here.
     */
    ManageDevice                  device;

    BLNetworkDataParse            dataParser;

    DeviceDataSender              udpSender;

    private ImageButton           addButton;

    private ListView              iftttListView;

    private PullToRefreshScrollView pullRefreshView;

    /**
     * Backing list for IftttAdapter, which reads it directly, so it is cleared and refilled in
     * place rather than replaced; the writes shown here happen on the UI thread in onPostExecute
     * and onResume.
     */
    List<IFTTT>                   iftttItems = new ArrayList<IFTTT>();

    IftttAdapter                  iftttAdapter;

    private ImageHelper           imageLoader;

    /**
     * Sends a delete for the rule's index; IftttDeleteCallback2 handles the reply.
     */
    static void deleteIfttt(A1IFTTTFragment fragment, IFTTT ifttt) {
        // Uses the index the rule carries from the device, not its position in the list.
        byte[] buffer = fragment.dataParser.deleteIFTTT(ifttt.index);
        fragment.udpSender.send(fragment.device, buffer, new IftttDeleteCallback2(fragment));
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a1_ifttt_list_layout, container, false);
        this.device = RmtApplaction.currentDevice;
        this.dataParser = BLNetworkDataParse.getInstance();
        this.udpSender = new DeviceDataSender();

        this.imageLoader = ImageHelper.getInstance(getActivity());

        addButton = (ImageButton) view.findViewById(R.id.btn_add);
        iftttListView = (ListView) view.findViewById(R.id.ifttt_list);
        pullRefreshView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        pullRefreshView.setOnRefreshListener(new IftttRefreshListener(this));

        addButton.setOnClickListener(new A1IFTTTAddClick(this));

        iftttListView.setOnItemLongClickListener(new A1IFTTTLongClick(this));

        iftttAdapter = new IftttAdapter(getActivity());
        iftttListView.setAdapter(iftttAdapter);
        // With no current device, no load is started and the list stays empty until onResume finds
        // one.
        if (device != null) {
            new IftttLoadTask().execute();
        }
        return view;
    }

    final class IftttLoadTask extends AsyncTask<Void, Void, SendDataResultInfo> {
        @Override
        protected SendDataResultInfo doInBackground(Void... params) {
            byte[] buffer = dataParser.getIFTTT();
            // The blocking send runs on the AsyncTask worker thread and uses whatever device the
            // field holds when the task starts.
            return RmtApplaction.networkUnit.sendData(device.getDeviceMac(), buffer, 1, 3, 2);
        }

        @Override
        protected void onPostExecute(SendDataResultInfo result) {
            // Pull-to-refresh is completed before the result is checked, so the spinner stops on
            // failure as well.
            pullRefreshView.onRefreshComplete();
            // On a null result, a non-zero code or a failed parse, the list already shown stays
            // unchanged.
            if (result != null && result.resultCode == 0) {
                IFTTTResult iftttResult = dataParser.parseIFTTTList(result.data);
                if (iftttResult != null) {
                    // Storing the parsed list on the device lets onResume redisplay it later
                    // without another network call.
                    device.setIftttList(iftttResult.iftttList);

                    iftttItems.clear();
                    iftttItems.addAll(iftttResult.iftttList);

                    iftttAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (RmtApplaction.currentDevice != null) {
            device = RmtApplaction.currentDevice;
            // A device with no cached list leaves iftttItems as it is rather than clearing it.
            if (device.getIftttList() != null) {
                iftttItems.clear();
                iftttItems.addAll(device.getIftttList());
                iftttAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds each row from the rule at that position. A row has a sentence made of sensor name,
     * trigger direction, threshold and rule name. It also shows the icon of the device whose MAC
     * the rule carries, an optional time window with weekdays, a sensor icon and an enabled or
     * disabled label.
     */
    final class IftttAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private String[]       lightNames;
        private String[]       airNames;
        private String[]       voiceNames;
        private String[]       weekNames;
        private String[]       sensorNames;
        /**
         * Stays null if creating the DAO throws; the icon lookup in getView then fails inside its
         * try block, and every row's device icon stays cleared.
         */
        private ManageDeviceDao deviceDao;

        @Override
        public Object getItem(int position) {
            return getIftttItem(position);
        }

        public IftttAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            lightNames = getResources().getStringArray(R.array.light_array);
            airNames = getResources().getStringArray(R.array.air_array);
            voiceNames = getResources().getStringArray(R.array.voice_array);
            weekNames = getResources().getStringArray(R.array.week_array);
            sensorNames = getResources().getStringArray(R.array.eair_sensor_array);

            try {
                deviceDao = new ManageDeviceDao(getDatabaseHelper());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return iftttItems.size();
        }

        private IFTTT getIftttItem(int position) {
            return iftttItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow list order and change when the list is
            // reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its views looked up once, and later
            // calls reuse the ViewHolder stored as the row's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.ifttt_list_item_layout, null);
                holder.contentText = (TextView) convertView.findViewById(R.id.iftt_all);
                holder.deviceIcon = (ImageView) convertView.findViewById(R.id.device_icon);
                holder.sensorIcon = (ImageView) convertView.findViewById(R.id.eair_sensor);
                holder.timeText = (TextView) convertView.findViewById(R.id.exectue_time);
                holder.weekText = (TextView) convertView.findViewById(R.id.exectue_week);
                holder.enableButton = (Button) convertView.findViewById(R.id.btn_enable);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StringBuffer buffer = new StringBuffer();

            int sensorType = getIftttItem(position).eairSensorType;
            // An out-of-range sensor type is treated as 0, e.g. 7 becomes 0, so the row uses the
            // first sensor name and the temperature text and icon.
            if (sensorType < 0 || sensorType >= sensorNames.length) {
                sensorType = 0;
            }
            buffer.append(getString(R.string.format_when, sensorNames[sensorType]));

            // Trigger 0 normally appends "up" and 1 "down", with the two swapped for sensor type
            // 3; any other trigger value appends nothing.
            switch (getIftttItem(position).eairTrigger) {
                case 0:
                    if (sensorType == 3) {
                        buffer.append(getString(R.string.down));
                    } else {
                        buffer.append(getString(R.string.up));
                    }
                    break;
                case 1:
                    if (sensorType == 3) {
                        buffer.append(getString(R.string.up));
                    } else {
                        buffer.append(getString(R.string.down));
                    }
                    break;
            }

            switch (sensorType) {
                case 0:
                    if (rmtApplication.settingUnit.isUseFahrenheit()) {
                        // Fahrenheit combines both parts and truncates, e.g. integer 25 and
                        // decimal 5 give (25 + 0.5) * 1.8 + 32 = 77.9, shown as 77; the Celsius
                        // branch shows only the integer part.
                        buffer.append(getString(R.string.format_in, getString(R.string.format_tem_unit_f, (int) ((getIftttItem(position).eairSensorValueInteger + getIftttItem(position).eairSensorValueDecimal / 10f) * 1.8 + 32))));
                    } else {
                        buffer.append(getString(R.string.format_in, getString(R.string.format_tem_unit, getIftttItem(position).eairSensorValueInteger)));
                    }
                    break;
                case 1:
                    buffer.append(getString(R.string.format_in, getString(R.string.format_tem_percent_int, getIftttItem(position).eairSensorValueInteger)));

                    break;
                case 2:
                    // For light, air and voice, the threshold's integer part indexes the label
                    // array directly, so it must lie within that array's length.
                    buffer.append(getString(R.string.format_in, lightNames[getIftttItem(position).eairSensorValueInteger]));
                    break;
                case 3:
                    buffer.append(getString(R.string.format_in, airNames[getIftttItem(position).eairSensorValueInteger]));
                    break;
                case 4:
                    buffer.append(getString(R.string.format_in, voiceNames[getIftttItem(position).eairSensorValueInteger]));
                    break;
            }

            try {
                // The rule name is stored as bytes and decoded as UTF-8, then appended straight
                // after the threshold text.
                buffer.append(new String(iftttItems.get(position).itemName, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.contentText.setText(buffer.toString());

            // Cleared first so a recycled row does not keep the previous rule's device icon when
            // no matching device is found.
            holder.deviceIcon.setImageDrawable(null);
            try {
                // The icon <mac>.png from the icon directory is loaded only when the rule's MAC is
                // found in the database; otherwise the icon stays cleared.
                ManageDevice device = deviceDao.getDeviceByMac(getIftttItem(position).mac);
                if (device != null) {
                    imageLoader.displayImage(holder.deviceIcon, Settings.DEVICE_ICON_PATH + File.separator + getIftttItem(position).mac + ".png");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only timeEnable 1 shows the time window and weekdays; any other value hides both
            // views.
            if (getIftttItem(position).timeEnable == 1) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.weekText.setVisibility(View.VISIBLE);
                // Each device-side hour and minute becomes today's time in millis, minus
                // RmtApplaction.lastScanTime, and is then read back as an hour and minute for
                // display.
                long startMillis = AppHelper.getTodayTimeMillis(getIftttItem(position).mStartEairTimeInfo.hour, getIftttItem(position).mStartEairTimeInfo.minute) - RmtApplaction.lastScanTime;
                long endMillis = AppHelper.getTodayTimeMillis(getIftttItem(position).mEndEairTimeInfo.hour, getIftttItem(position).mEndEairTimeInfo.minute) - RmtApplaction.lastScanTime;

                int startHour = AppHelper.getHour(startMillis);
                int startMinute = AppHelper.getMinute(startMillis);
                int endHour = AppHelper.getHour(endMillis);
                int endMinute = AppHelper.getMinute(endMillis);

                holder.timeText.setText(String.format("%02d:%02d - %02d:%02d", startHour, startMinute, endHour, endMinute));

                // The start's weekday flags are shifted left by AppHelper.compareWeekday of the
                // start time before and after subtracting lastScanTime, so the days shown follow
                // the adjusted start time.
                int[] weeks = AppHelper.shiftWeekLeft(getIftttItem(position).mStartEairTimeInfo.weeks, AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(getIftttItem(position).mStartEairTimeInfo.hour, getIftttItem(position).mStartEairTimeInfo.minute), startMillis));
                holder.weekText.setText(formatWeeks(weeks));
            } else {
                holder.timeText.setVisibility(View.GONE);
                holder.weekText.setVisibility(View.GONE);
            }

            // The sensor icon uses the same normalised sensorType as the text; the temperature
            // icon follows the Fahrenheit setting.
            switch (sensorType) {
                case 0:
                    if (rmtApplication.settingUnit.isUseFahrenheit()) {
                        holder.sensorIcon.setBackgroundResource(R.drawable.temp_fahrenheit_icon);
                    } else {
                        holder.sensorIcon.setBackgroundResource(R.drawable.temperature);
                    }
                    break;
                case 1:
                    holder.sensorIcon.setBackgroundResource(R.drawable.water);
                    break;
                case 2:
                    holder.sensorIcon.setBackgroundResource(R.drawable.sun);
                    break;
                case 3:
                    holder.sensorIcon.setBackgroundResource(R.drawable.air);
                    break;
                case 4:
                    holder.sensorIcon.setBackgroundResource(R.drawable.sound);
                    break;
            }

            // enable 1 shows the open label; any other value shows close.
            if (getIftttItem(position).enable == 1) {
                holder.enableButton.setText(R.string.open);
            } else {
                holder.enableButton.setText(R.string.close);
            }

            return convertView;
        }

        private String formatWeeks(int[] weeks) {
            StringBuffer weekBuffer = new StringBuffer();
            boolean isEveryDay = true;
            // weekNames is indexed by position in weeks and must be at least as long; any flag
            // other than 1 counts as an unselected day. For example, [0,1,0,1,0,0,0] appends
            // weekNames[1] and weekNames[3], each followed by a comma.
            for (int i = 0; i < weeks.length; i++) {
                if (weeks[i] == 1) {
                    weekBuffer.append(weekNames[i]).append(",");
                } else {
                    isEveryDay = false;
                }
            }

            // Empty means no day is flagged, shown as a single run; all flags set shows every day;
            // otherwise the text is cut at the last comma to drop the trailing one.
            if (TextUtils.isEmpty(weekBuffer)) {
                return getString(R.string.run_one_time);
            } else if (isEveryDay) {
                return getString(R.string.every_day);
            } else {
                return weekBuffer.toString().substring(0, weekBuffer.toString().lastIndexOf(","));
            }
        }

        /**
         * Row views looked up once when a row is inflated and kept as its tag for reuse.
         */
        final class ViewHolder {
            TextView  contentText;
            ImageView deviceIcon;
            TextView  timeText;
            TextView  weekText;
            Button    enableButton;
            ImageView sensorIcon;

        }

    }

}
