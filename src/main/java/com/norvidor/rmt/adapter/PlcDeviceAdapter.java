/*
 * Fills a list of PLCDeviceInfo entries with a name, IP, MAC and an icon. The name comes from the
 * device itself when showDeviceName is set. Otherwise it comes from a remark stored under the MAC
 * in DeviceRemarkUnit, with getN() as the fallback. Entries flagged as PLC get the PLC icon and
 * the mark. Other entries get an arrow and an icon found by looking up the organization for the
 * MAC's first three bytes in OUIInfoDao and matching it against a fixed list of names.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.DeviceRemarkUnit;
import com.norvidor.rmt.db.dao.OUIInfo;
import com.norvidor.rmt.db.dao.OUIInfoDao;
import com.norvidor.rmt.plc.data.PLCDeviceInfo;

import java.sql.SQLException;
import java.util.List;

public final class PlcDeviceAdapter extends BaseAdapter {
    private List<PLCDeviceInfo> devices;
    private LayoutInflater     inflater;
    private OUIInfoDao         ouiInfoDao;
    private DeviceRemarkUnit   remarkUnit;
    /**
     * Chooses between the device's own name and the remark lookup in getView; the constructor sets
     * it to false.
     */
    private boolean            showDeviceName;
    
    public PlcDeviceAdapter(Context context, List<PLCDeviceInfo> devices, OUIInfoDao ouiInfoDao) {
        this.inflater = LayoutInflater.from(context);
        this.devices = devices;
        // May be null, in which case getView skips the organization icon lookup.
        this.ouiInfoDao = ouiInfoDao;
        this.showDeviceName = false;
        // Built once from the context and reused for every row.
        this.remarkUnit = new DeviceRemarkUnit(context);
    }

    @Override
    public int getCount() {
        return this.devices.size();
    }

    private PLCDeviceInfo getDeviceAt(int position) {
        return this.devices.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getDeviceAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlcDeviceViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new PlcDeviceViewHolder();
            convertView = this.inflater.inflate(R.layout.plc_device_list_item_layout, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.ipView = (TextView) convertView.findViewById(R.id.tv_ip);
            viewHolder.ipTagView = (TextView) convertView.findViewById(R.id.tv_ip_tag);
            viewHolder.macView = (TextView) convertView.findViewById(R.id.tv_mac);
            viewHolder.markView = (ImageView) convertView.findViewById(R.id.iv_mark);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlcDeviceViewHolder) convertView.getTag();
        }
        PLCDeviceInfo device = getDeviceAt(position);
        if (this.showDeviceName) {
            viewHolder.nameView.setText(device.getDevicename());
        } else {
            // Remarks are keyed by the MAC string exactly as getM() returns it.
            String deviceName = this.remarkUnit.getRemark(device.getM());
            if (deviceName != null) {
                viewHolder.nameView.setText(deviceName);
            } else {
                viewHolder.nameView.setText(device.getN());
            }
        }
        if (device.isPLC()) {
            // INVISIBLE keeps the IP tag's space in the row, while GONE on the arrow removes it
            // from the layout.
            viewHolder.ipTagView.setVisibility(View.INVISIBLE);
            viewHolder.markView.setVisibility(View.VISIBLE);
            viewHolder.arrowView.setVisibility(View.GONE);
            viewHolder.iconView.setImageResource(R.drawable.icon_plc);
        } else {
            viewHolder.ipTagView.setVisibility(View.VISIBLE);
            viewHolder.markView.setVisibility(View.GONE);
            viewHolder.arrowView.setVisibility(View.VISIBLE);
            if (ouiInfoDao != null) {
                // strip the first two separators so the first six characters form the OUI prefix
                StringBuffer mac = new StringBuffer(device.getM());
                // Deleting index 5 before index 2 keeps index 2 on the first separator, so
                // aa:bb:cc:dd:ee:ff becomes aa:bbcc:dd:ee:ff and then aabbcc:dd:ee:ff. A string
                // shorter than six characters makes deleteCharAt throw, and that exception is not
                // caught here.
                mac.deleteCharAt(5);
                mac.deleteCharAt(2);
                try {
                    // The six hex digits are upper-cased before the lookup, so the example prefix
                    // is queried as AABBCC.
                    OUIInfo ouiInfo = ouiInfoDao.getInfoByMac(mac.substring(0, 6).toString().toUpperCase());
                    if (ouiInfo != null) {
                        // Names are tested top to bottom as substrings of the upper-cased
                        // organization, and the first match wins. An organization matching none of
                        // them, or no record at all, gets the default icon.
                        String org = ouiInfo.getORG().toUpperCase();
                        if (org.contains("HUAWEI")) {
                            viewHolder.iconView.setImageResource(R.drawable.icon_huawei);
                        } else if (org.contains("SAMSUNG")) {
                            viewHolder.iconView.setImageResource(R.drawable.icon_sansung);
                        } else if (org.contains("APPLE")) {
                            viewHolder.iconView.setImageResource(R.drawable.icon_apple);
                        } else if (org.contains("LENOVO")) {
                            viewHolder.iconView.setImageResource(R.drawable.icon_lenovo);
                        } else if (org.contains("MOTOROLA")) {
                            viewHolder.iconView.setImageResource(R.drawable.icon_motor);
                        } else if (org.contains("XIAOMI")) {
                            viewHolder.iconView.setImageResource(R.drawable.icon_xiaomi);
                        } else if (org.contains("HTC")) {
                            viewHolder.iconView.setImageResource(R.drawable.icon_htc);
                        } else if (org.contains("LG")) {
                            viewHolder.iconView.setImageResource(R.drawable.icon_lg);
                        } else {
                            viewHolder.iconView.setImageResource(R.drawable.icon_default);
                        }
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.icon_default);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        // IP and MAC are set for every row, PLC or not.
        viewHolder.ipView.setText(device.getI());
        viewHolder.macView.setText(device.getM());
        return convertView;
    }
    
    private final class PlcDeviceViewHolder {
        public ImageView arrowView;
        public ImageView iconView;
        public ImageView markView;
        public TextView  nameView;
        public TextView  ipView;
        public TextView  ipTagView;
        public TextView  macView;
        
    }
}
