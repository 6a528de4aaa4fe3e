/*
 * Binds ShortcutData items to square grid cells that show an icon, a name and an optional switch
 * marker, and reorders the backing list on GroupClickListener callbacks. The first time an item is
 * bound, getView loads its ManageDevice from the database, plus its SubIRTableData for IR devices,
 * and caches them on the item. IR shortcuts show the table entry's icon and name. Other devices
 * show a PNG named after the device MAC under DEVICE_ICON_PATH, which is written from a built-in
 * drawable chosen by type if it does not exist yet. onGroupClick marks one position whose cell is
 * hidden, and onItemClick moves an item between positions.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.view.GroupClickListener;

import java.io.File;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public final class ShortcutAdapter extends ArrayAdapter<ShortcutData> implements GroupClickListener {
    /**
     * Position whose cell is drawn invisible. The constructor sets it to -1, which matches no row,
     * so nothing is hidden until onGroupClick.
     */
    private int selectedPosition = 0;
    /**
     * This is the same list passed to ArrayAdapter, so reorders made here with Collections.swap
     * are seen by getItem too.
     */
    private volatile List<ShortcutData> shortcuts;
    private Context         context;
    private ImageHelper imageLoader;
    private LayoutInflater  inflater;
    /**
     * Side of the square icon frame in pixels, fixed at construction.
     */
    private int             itemSize;
    private ManageDeviceDao deviceDao;
    private SubIRTableDataDao irTableDao;
    
    public ShortcutAdapter(Context context, List<ShortcutData> shortcuts, DatabaseHelper helper) {
        super(context, 0, shortcuts);
        this.shortcuts = shortcuts;
        this.context = context;
        selectedPosition = -1;
        // Cell size comes from Settings.screenWidth in three tiers with integer division: 320 gives
        // (320-75)/4 = 61, 480 gives 90, 720 gives 135.
        if (Settings.screenWidth <= 320) {
            this.itemSize = (Settings.screenWidth - 75) / 4;
        } else if (Settings.screenWidth <= 480) {
            this.itemSize = (Settings.screenWidth - 120) / 4;
        } else {
            this.itemSize = (Settings.screenWidth - 180) / 4;
        }
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageHelper.getInstance(this.context);
        try {
            this.irTableDao = new SubIRTableDataDao(helper);
            this.deviceDao = new ManageDeviceDao(helper);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ShortcutViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ShortcutViewHolder();
            // Inflating with the parent but without attaching keeps the row root's layout params
            // from XML.
            convertView = inflater.inflate(R.layout.shortcut_list_item_layout, parent, false);
            viewHolder.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.shortcut_item_layout);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.shortcut_name);
            viewHolder.frameLayout = (FrameLayout) convertView.findViewById(R.id.shortcut_layout);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.shortcut_icon);
            viewHolder.switchCircleView = (ImageView) convertView.findViewById(R.id.switch_on_circle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShortcutViewHolder) convertView.getTag();
        }
        try {
            ViewGroup.LayoutParams layoutParams = viewHolder.frameLayout.getLayoutParams();
            layoutParams.width = layoutParams.height = itemSize;
            viewHolder.frameLayout.setLayoutParams(layoutParams);
            // Marker, name and icon are reset first because the row may be recycled from another
            // item; the branches below set them only when data is found.
            viewHolder.switchCircleView.setVisibility(View.GONE);
            viewHolder.nameView.setText("");
            // No uri clears the icon and also cancels a load still on its way for the last item.
            imageLoader.displayImage(viewHolder.iconView, null);
            // The device is queried only when the item does not carry one yet, then cached on the
            // item. A null result is stored as null, so the query runs again on the next bind.
            ManageDevice device = getItem(position).getDevice();
            if (device == null) {
                device = deviceDao.queryForId(getItem(position).getDeviceId());
                getItem(position).setDevice(device);
            }
            // RM1 and RM2-series devices take their icon and name from a SubIRTableData entry; all
            // other types use the per-device icon file.
            if (device!=null && (device.getDeviceType() == DeviceType.RM1 || DeviceType.isRm2Serials(device.getDeviceType()))) {
                SubIRTableData irTableData = getItem(position).getIrTableData();
                if (irTableData == null) {
                    // The item's action value is used as the SubIRTableData id, and the result is
                    // cached on the item just like the device.
                    irTableData = irTableDao
                            .queryForId(getItem(position).getAction());
                    getItem(position).setIrTableData(irTableData);
                }
                if (irTableData != null && device != null) {
                    imageLoader.displayImage(viewHolder.iconView, Settings.DEVICE_DATA_PATH + File.separator
                            + device.getDeviceMac() + File.separator
                            + irTableData.getIcon());
                    viewHolder.nameView.setText(irTableData.getName());
                }
            } else {
                if (device != null) {
                    // Other devices use one icon file per MAC. It is created below from a packaged
                    // drawable if absent, then loaded from disk.
                    File iconFile = new File(Settings.DEVICE_ICON_PATH + File.separator
                            + device.getDeviceMac() + ".png");
                    
                    // The drawable is chosen by type, and the first match wins. SP1, SP2, A1 and
                    // SP mini each have their own; a set of other plug types, plus the OEM range
                    // strictly between SP_MINI2_OEM_MIN and SP_MINI2_OEM_MAX, share the SP mini
                    // icon. M1 and the secure series have their own, and any other type gets the
                    // generic icon. The file is written only once, so changing these choices does
                    // not affect devices whose PNG already exists.
                    if (!iconFile.exists()) {
                        if (device.getDeviceType() == DeviceType.SP1) {
                            FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.icon_sp1), Settings.DEVICE_ICON_PATH
                                            + File.separator + device.getDeviceMac() + ".png");
                        } else if (device.getDeviceType() == DeviceType.SP2) {
                            FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.icon_sp2), Settings.DEVICE_ICON_PATH
                                            + File.separator + device.getDeviceMac() + ".png");
                        } else if (device.getDeviceType() == DeviceType.A1) {
                            FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.icon_a1), Settings.DEVICE_ICON_PATH
                                            + File.separator + device.getDeviceMac() + ".png");
                        } else if (device.getDeviceType() == DeviceType.SP_MINI) {
                            FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.icon_spmini), Settings.DEVICE_ICON_PATH
                                            + File.separator + device.getDeviceMac() + ".png");
                        } else if (device.getDeviceType() == DeviceType.SP_MINI_V2 || device.getDeviceType() == DeviceType.SP_MINI_HYC || device.getDeviceType()==DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType()==DeviceType.HONYAR_SP2_16A_2 || (device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX) || device.getDeviceType()==DeviceType.SP_MINI_CC || device.getDeviceType()==DeviceType.SP_MINI_PLUS) {
                            FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.icon_spmini), Settings.DEVICE_ICON_PATH
                                            + File.separator + device.getDeviceMac() + ".png");
                        }else if (device.getDeviceType() == DeviceType.M1) {
                            FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.icon_m1), Settings.DEVICE_ICON_PATH
                                            + File.separator + device.getDeviceMac() + ".png");
                        } else if (DeviceType.isSecureSerials(device.getDeviceType())) {
                            FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.icon_s1), Settings.DEVICE_ICON_PATH
                                            + File.separator + device.getDeviceMac() + ".png");
                        } else {
                            FileUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.icon_dna), Settings.DEVICE_ICON_PATH
                                            + File.separator + device.getDeviceMac() + ".png");
                        }
                    }
                    imageLoader.displayImage(viewHolder.iconView,
                            Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + ".png");
                    viewHolder.nameView.setText(device.getDeviceName());
                    // A switchState of 1 or 3 shows the switch marker; any other value leaves it
                    // hidden from the reset above.
                    if (getItem(position).switchState==1 || getItem(position).switchState==3){
                    	viewHolder.switchCircleView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        
        }
        // This runs even after an exception above, so the selected cell is hidden whatever
        // happened while binding.
        if (position == selectedPosition) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    
    
    /**
     * Reads the item at from, then moves it to to by swapping one step at a time, which shifts
     * each item in between one place toward from. With [A, B, C, D], from 1 and to 3 gives [A, C,
     * D, B]; from 3 and to 1 gives [A, D, B, C]. The swaps already leave the item at to, and the
     * final set stores the same reference there again. Equal positions change nothing.
     */
    @Override
    public void onItemClick(int from, int to) {
        final ShortcutData item = getItem(from);
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(shortcuts, i, i + 1);
            }
        } else if (from > to) {
            for (int i = from; i > to; i--) {
                Collections.swap(shortcuts, i, i - 1);
            }
        }
        shortcuts.set(to, item);
    }
    
    
    @Override
    public void onGroupClick(int position) {
        // The refresh redraws every visible cell, so the newly selected one turns invisible and
        // the previous one becomes visible again.
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return this.shortcuts.size();
    }
    
    final class ShortcutViewHolder {
        FrameLayout   frameLayout;
        LinearLayout  itemLayout;
        TextView      nameView;
        ImageView     iconView;
        ImageView     switchCircleView;
    }
}
