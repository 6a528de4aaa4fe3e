/*
 * Lists the stored devices of types SP2, SP_MINI, SP_MINI_V2 and SP_MINI_CC and marks which are
 * selected and which one is the app's current device. The list is rebuilt from the database on
 * every resume. Selection starts with the current device when one is set, and that also switches
 * the title. Row clicks and the right "create" button go to listener objects that are given this
 * activity. Those listeners and the adapter share the devices and selectedDevices lists, so the
 * adapter always draws whatever those lists hold when notifyDataSetChanged runs.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WeixinControlListActivity extends TitleActivity{

    /**
     * Backing list for the adapter. A row's position is its index here, and the order follows the
     * type queries in onResume.
     */
    List<ManageDevice> devices = new ArrayList<ManageDevice>();
    /**
     * Devices drawn with the select icon. Membership is decided by indexOfSelected, so an entry
     * counts as selected when its MAC matches a row, even if the two are distinct instances.
     */
    List<ManageDevice> selectedDevices = new ArrayList<ManageDevice>();
    
    private ListView listView;
    DeviceAdapter adapter;

    // Position of the device in the selected list, matched by MAC, or -1
    static int indexOfSelected(WeixinControlListActivity activity, ManageDevice device) {
        // A linear scan with string equals on the MAC, run once for every row drawn, so cost grows
        // with the selection size.
        for (int i = 0; i < activity.selectedDevices.size(); i++) {
            if (activity.selectedDevices.get(i).getDeviceMac().equals(device.getDeviceMac())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_control_list_layout);
        setBackVisible();
        // When a current device exists it is preselected and the title becomes the qrcode string;
        // otherwise the selection starts empty.
        if (RmtApplaction.currentDevice != null) {
            selectedDevices.add(RmtApplaction.currentDevice);
            setTitle(R.string.weixin_qrcode);
        } else {
            setTitle(R.string.weixin_control);
        }
        
        listView = (ListView) findViewById(R.id.device_lsit);
        // The listener receives the activity itself so it can read and change selectedDevices.
        listView.setOnItemClickListener(new WeixinControlItemClick(this));
        
        setRightButtonOnClick(R.string.create, new WeixinControlEmptyCheckClick(this));
        
        adapter = new DeviceAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        try {
            // Clearing first makes each resume replace the rows; without it, returning to this
            // screen would append duplicates.
            devices.clear();
            ManageDeviceDao manageDeviceDao = new ManageDeviceDao(getHelper());
            devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP2));
            devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI));
            devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_V2));
            devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_CC));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the view refreshes even after a failed query, possibly to
        // an empty list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter over the activity's devices list. It holds no copy, so any change to that list shows
     * on the next redraw.
     */
    final class DeviceAdapter extends BaseAdapter {
        private ImageHelper imageLoader;

        public DeviceAdapter() {
            imageLoader = ImageHelper.getInstance(WeixinControlListActivity.this);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view. Its child views are
            // cached in a ViewHolder tag so later binds skip the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.weixin_device_list_item_layout, null);
                holder.deviceIcon = (ImageView) convertView.findViewById(R.id.device_icon);
                holder.selectIcon = (ImageView) convertView.findViewById(R.id.select_icon);
                holder.nameText = (TextView) convertView.findViewById(R.id.device_name);
                holder.currentText = (TextView) convertView.findViewById(R.id.current_device);
                holder.lineView = convertView.findViewById(R.id.line_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The icon file is named after the device MAC, for example DEVICE_ICON_PATH/<mac>.png.
            imageLoader.displayImage(holder.deviceIcon, Settings.DEVICE_ICON_PATH + File.separator
                    + devices.get(position).getDeviceMac() + ".png");

            holder.nameText.setText(devices.get(position).getDeviceName());

            // The "current" label appears only on the row whose MAC equals that of
            // RmtApplaction.currentDevice, and never when no current device is set.
            if (RmtApplaction.currentDevice != null
                    && devices.get(position).getDeviceMac().equals(RmtApplaction.currentDevice.getDeviceMac())) {
                holder.currentText.setVisibility(View.VISIBLE);
            } else {
                holder.currentText.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the icon's space, so selected and unselected rows keep the same
            // layout.
            if (indexOfSelected(WeixinControlListActivity.this, devices.get(position)) != -1) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.INVISIBLE);
            }

            // The divider is hidden only on the last row; with 4 devices, position 3 has no line.
            if (position == devices.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        final class ViewHolder {
            ImageView deviceIcon;
            ImageView selectIcon;
            TextView nameText;
            TextView currentText;
            View lineView;
        }

        @Override
        public final int getCount() {
            return devices.size();
        }

        @Override
        public final Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The id is the position, so it is not stable across reloads that change the list.
            return position;
        }
    }

}
