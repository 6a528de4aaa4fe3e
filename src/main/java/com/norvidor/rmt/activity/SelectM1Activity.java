/*
 * Lets the user pick an input source from a list and, on save, asks for a command name. onCreate
 * chooses between two source name arrays based on the version stored locally for the device's MAC,
 * attaches the item, switch and save listeners, and fills the list through SourceAdapter. The
 * adapter marks the row at selectedIndex. showOrderNameDialog builds a default name from playing
 * and selectedIndex, and opens the edit dialog only for the sensor types it lists.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.AlertDialogs;

public class SelectM1Activity extends TitleActivity {

    private ListView         sourceListView;

    /**
     * Row labels, indexed by selectedIndex both in the adapter and in the play name.
     */
    String[]                   sourceNames;

    SourceAdapter              adapter;

    Button                     switchButton;

    LinearLayout               moreLayout;

    ManageDevice               device;

    int                      sensorType;

    /**
     * Starts at 0, so the first row is checked until a listener changes it.
     */
    int                      selectedIndex;

    /**
     * Selects which default name showOrderNameDialog offers: the pause label when true, the play
     * label when false.
     */
    boolean                    playing = false;

    // Asks for a command name, prefilled with the pause or play label
    static void showOrderNameDialog(SelectM1Activity activity) {
        // The play name indexes sourceNames, so selectedIndex must stay within the array chosen in
        // onCreate.
        String name = activity.playing ? activity.getString(R.string.format_pause, activity.device.getDeviceName())
                : activity.getString(R.string.format_play, activity.sourceNames[activity.selectedIndex]);
        // For any sensor type other than these four kinds, no dialog is shown and the call does
        // nothing.
        if (activity.sensorType == DeviceType.A1 || activity.sensorType == DeviceType.A1_SR1 || activity.sensorType == DeviceType.CAMERA
                || DeviceType.isSecureSerials(activity.sensorType)) {
            AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, name, new SelectM1NameListener(activity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_m1_layout);
        setBackVisible();
        device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
        sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
        // Version 71 or above gets the v71 array; for example, 70 falls back to the older list.
        int deviceSVersion = RmtApplaction.settingUnit.getLocalVersion(device.getDeviceMac());
        if (deviceSVersion >= 71) {
            sourceNames = getResources().getStringArray(R.array.m1_source_v71_array);
        } else {
            sourceNames = getResources().getStringArray(R.array.m1_source_array);
        }
        sourceListView = (ListView) findViewById(R.id.source_listview);
        switchButton = (Button) findViewById(R.id.btn_switch);
        moreLayout = (LinearLayout) findViewById(R.id.more_layout);
        sourceListView.setOnItemClickListener(new SelectM1ItemClickListener(this));
        switchButton.setOnClickListener(new SelectM1SwitchClickListener(this));
        // The right title button is labelled save.
        setRightButtonOnClick(R.string.save, new SelectM1RefreshClickListener(this));
        adapter = new SourceAdapter(this, sourceNames);
        sourceListView.setAdapter(adapter);
        setTitle(device.getDeviceName());
    }

    final class SourceAdapter extends ArrayAdapter<String> {
        public SourceAdapter(Context context, String[] names) {
            // Resource and text view ids are 0 because getView inflates and fills every row
            // itself.
            super(context, 0, 0, names);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs once
            // per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.select_m1_source_item_layout, null);
                holder.label = (TextView) convertView.findViewById(R.id.item);
                holder.selectIcon = (ImageView) convertView.findViewById(R.id.select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(getItem(position));
            // Selection is read from the activity at bind time, so the check mark moves only when
            // the list rebinds its rows.
            if (selectedIndex == position) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so labels stay aligned whether or not a row is
                // selected.
                holder.selectIcon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        final class ViewHolder {
            TextView  label;
            ImageView selectIcon;
        }
    }

}
