/*
 * Renders the home screen's device list, one row per stored device. Rows are grouped by the number
 * DeviceGroupHelper returns for each device's id and type. getView compares a row's group with its
 * neighbours' groups to decide whether to show a group header and top line, and how far to indent
 * the bottom divider. It then fills in the icon, name, formatted MAC, network-state badge, lock
 * badge and new-device badge. Icons are read from a PNG named after the MAC under
 * Settings.DEVICE_ICON_PATH. When that file is missing, a default picture for the type is written
 * there first, so later binds reuse the file.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.DeviceGroupHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class HomeDeviceAdapter extends BaseAdapter {

    /**
     * Replaced in the constructor by the caller's list, which is held by reference rather than
     * copied.
     */
    private List<ManageDevice>  devices        = new ArrayList<ManageDevice>();

    private LayoutInflater      inflater;

    private DeviceGroupHelper   deviceGroupHelper;

    private Context             context;

    private ImageHelper         imageHelper;
    
    /**
     * Left inset of the bottom divider in pixels, converted once from 65dp. It is used for rows
     * that are followed by a row of the same group.
     */
    private int        groupMargin;

    public HomeDeviceAdapter(Context context, DatabaseHelper dbHelper, List<ManageDevice> devices) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.devices = devices;
        this.imageHelper = ImageHelper.getInstance(this.context);
        this.groupMargin = AppHelper.dipToPx(context, 65);
        // The database helper is used only to build this group helper.
        this.deviceGroupHelper = new DeviceGroupHelper(dbHelper);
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
        // Ids are simply row positions.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new DeviceViewHolder();

            convertView = inflater.inflate(R.layout.home_device_list_item_layout, null);

            viewHolder.groupName = (TextView) convertView.findViewById(R.id.group_name);
            viewHolder.deviceIcon = (ImageView) convertView.findViewById(R.id.device_icon);
            viewHolder.stateIcon = (ImageView) convertView.findViewById(R.id.device_state);
            viewHolder.deviceName = (TextView) convertView.findViewById(R.id.device_name);
            viewHolder.deviceMac = (TextView) convertView.findViewById(R.id.device_mac);
            viewHolder.lockIcon = (ImageView) convertView.findViewById(R.id.device_lock);
            viewHolder.newDeviceIcon = (ImageView) convertView.findViewById(R.id.new_device_icon);
            viewHolder.topLine=convertView.findViewById(R.id.top_line);
            viewHolder.bottomLine=convertView.findViewById(R.id.bottom_line);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (DeviceViewHolder) convertView.getTag();
        }
        // Everything that touches the device, group lookups or files runs inside this try. If it
        // fails, the error is logged and the row is still returned, possibly with values left over
        // from its recycled view.
        try {
            
            ManageDevice device = devices.get(position);
            // This row's group is compared with the groups of the rows before and after it, so
            // each bind costs up to three group lookups.
            int deviceGroup = deviceGroupHelper.getDeviceGroup(device.getId(), device.getDeviceType());
            
            // The cast requires the bottom line to sit in a RelativeLayout. The margins set below
            // are written into this params object.
            RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) viewHolder.bottomLine.getLayoutParams();

            // A header shows on the first row and wherever the group differs from the row above.
            // Each group therefore gets a single header only if its devices are adjacent. Example:
            // groups 1, 1, 2 give headers on rows 0 and 2.
            if (position!=0 && deviceGroup == deviceGroupHelper.getDeviceGroup(devices.get(position - 1).getId(), devices.get(position - 1).getDeviceType())) {
                viewHolder.groupName.setVisibility(View.GONE);
                viewHolder.topLine.setVisibility(View.GONE);
            } else {
                viewHolder.groupName.setVisibility(View.VISIBLE);
                viewHolder.topLine.setVisibility(View.VISIBLE);
                int groupNameRes;
                // Group numbers 1 to 6 pick their header text. Any other value, including 0 or a
                // negative number, shows the unknown-device-type string.
                switch (deviceGroup) {
                    case 1:
                        groupNameRes = R.string.sp;
                        break;
                    case 2:
                        groupNameRes = R.string.rm;
                        break;
                    case 3:
                        groupNameRes = R.string.sensor;
                        break;
                    case 4:
                        groupNameRes = R.string.dna;
                        break;
                    case 5:
                        groupNameRes = R.string.oem_eair;
                        break;
                    case 6:
                        groupNameRes = R.string.oem_ac;
                        break;
                    default:
                        groupNameRes = R.string.unkown_devicetype;
                        break;
                }
                viewHolder.groupName.setText(groupNameRes);
            }
            // The divider is inset when the next row belongs to the same group. It runs full width
            // under the last row of a group and under the final row. With groups 1, 1, 2, row 0
            // gets the inset and rows 1 and 2 do not.
            if (position!=(getCount()-1) && deviceGroup == deviceGroupHelper.getDeviceGroup(devices.get(position + 1).getId(), devices.get(position + 1).getDeviceType())) {
                lineParams.setMargins(this.groupMargin, 0, 0, 0);
            } else {
                lineParams.setMargins(0, 0, 0, 0);
            }
            
            // The cache file name comes only from the device MAC, so devices reporting the same
            // MAC read and write the same icon file.
            if(new File(Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png").exists()) {
                imageHelper.displayImage(viewHolder.deviceIcon, Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
            } else {
                // No stored icon yet: save the default icon for this device type
                if(device.getDeviceType()==DeviceType.RM1 || DeviceType.isRm2Serials(device.getDeviceType())) {
                    // Each branch only writes the file. The saved icon is displayed after the
                    // checks. The checks run in order and the first match wins.
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_rm), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else if(device.getDeviceType()==DeviceType.SP1) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_sp1), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else if(device.getDeviceType()==DeviceType.SP2) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_sp2), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else if(device.getDeviceType()==DeviceType.A1 || device.getDeviceType()==DeviceType.A1_SR1) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_a1), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else if(device.getDeviceType()==DeviceType.SP_MINI2_WIFI_BOX) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_wifi_box), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else if(device.getDeviceType()==DeviceType.SP_MINI || device.getDeviceType()==DeviceType.SP_MINI_V2 || device.getDeviceType()==DeviceType.SP_MINI_HYC || device.getDeviceType()==DeviceType.SP3S_EU || device.getDeviceType()==DeviceType.SP3S_US || device.getDeviceType()==DeviceType.SP_MINI_PLUS2 || device.getDeviceType()==DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType()==DeviceType.HONYAR_SP2_16A_2 || (device.getDeviceType()>DeviceType.SP_MINI2_OEM_MIN && device.getDeviceType()<DeviceType.SP_MINI2_OEM_MAX) || device.getDeviceType()==DeviceType.SP_MINI_CC || device.getDeviceType()==DeviceType.SP_MINI_PLUS) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_spmini), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else if(device.getDeviceType()==DeviceType.NEW_SWITCH1 || device.getDeviceType()==DeviceType.TW2_1) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_new_switch1), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else if(device.getDeviceType()==DeviceType.NEW_SWITCH2 || device.getDeviceType()==DeviceType.TW2_2) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_new_switch2), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else if(device.getDeviceType()==DeviceType.NEW_SWITCH3 || device.getDeviceType()==DeviceType.TW2_3) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_new_switch3), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else if(device.getDeviceType()==DeviceType.M1) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_m1), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else if(DeviceType.isSecureSerials(device.getDeviceType())) {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_s1), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                else {
                    FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_dna), Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");
                }
                // The icon is shown from the file path just written rather than from the decoded
                // bitmap, so this row goes through the same display path as later binds.
                imageHelper.displayImage(viewHolder.deviceIcon, Settings.DEVICE_ICON_PATH+ File.separator + device.getDeviceMac()+".png");

            }
            
            viewHolder.deviceName.setText(device.getDeviceName());
            // The raw MAC is used in the icon path; only the displayed text is formatted.
            viewHolder.deviceMac.setText(AppHelper.formatMacAddress(device.getDeviceMac()));

            // The state and lock badges are updated only while the shared network unit exists.
            // When it is null, both keep what the recycled row last showed.
            if (RmtApplaction.networkUnit != null) {
                int deviceStatus = RmtApplaction.networkUnit.getDeviceNetState(device.getDeviceMac());

                // State codes: 0x03 shows the off-line badge, 0x01 the local badge and 0x00 the
                // init badge. Every other code shows the remote badge.
                if (deviceStatus == 0x03) {
                    viewHolder.stateIcon.setImageResource(R.drawable.s_off_line);
                } else if (deviceStatus == 0x01) {
                    viewHolder.stateIcon.setImageResource(R.drawable.s_local);
                } else if (deviceStatus == 0x00) {
                    viewHolder.stateIcon.setImageResource(R.drawable.s_init);
                } else {
                    viewHolder.stateIcon.setImageResource(R.drawable.s_remote);
                }

                // Any non-zero lock value shows the lock badge.
                if (device.getDeviceLock() == 0) {
                    viewHolder.lockIcon.setVisibility(View.GONE);
                }else {
                    viewHolder.lockIcon.setVisibility(View.VISIBLE);
                }

            }
            
            if(device.isNews()){
                viewHolder.newDeviceIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.newDeviceIcon.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // The error is logged at info level under a fixed tag, and execution continues to
            // return the row.
            Log.i("deivceAdaptergetViewerr",e.getMessage(),e);
        }
        return convertView;
    }

    /**
     * Child views are looked up once per inflated row and reused while the row is recycled.
     */
    final class DeviceViewHolder {
        TextView  groupName;
        ImageView deviceIcon;
        ImageView stateIcon;
        TextView  deviceName;
        TextView  deviceMac;
        ImageView lockIcon;
        ImageView newDeviceIcon;
        View      bottomLine;
        View      topLine;
    }

}
