/*
 * Lists SubIRTableData rows, each with a name, an icon and a divider line. For each row, getView
 * looks up the owning ManageDevice by the row's device id through ManageDeviceDao. It then shows
 * the icon file from that device's data folder. When that file is missing, it shows a placeholder
 * image over a background that getIconResId picks from the row type. The divider of every row
 * except the last is inset from the left by the margin computed in the constructor.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for SubIRTableData rows. Each row's icon comes from a file named in the row, stored
 * in a folder per owning device's MAC under Settings.DEVICE_DATA_PATH.
 */
public final class IrTableAdapter extends BaseAdapter {
    private ManageDeviceDao deviceDao;
    /**
     * Drawable table indexed by getIconResId; several row types share one entry, so the order here
     * must match the indexes used there.
     */
    private int[]           iconResIds = { R.drawable.icon_ac, R.drawable.icon_sound,
            R.drawable.icon_tv_box, R.drawable.icon_tv, R.drawable.icon_tc1, R.drawable.icon_custom,
            R.drawable.icon_gestrue, R.drawable.icon_customac };
            
    private List<SubIRTableData> irTables;
    private ImageHelper          imageLoader;
    private LayoutInflater       inflater;
    /**
     * Left inset for the divider: 65dp converted to pixels once, in the constructor.
     */
    private int                  margin;
    
    
    public IrTableAdapter(Context context, List<SubIRTableData> irTables, DatabaseHelper dbHelper) {
        this.irTables = new ArrayList<SubIRTableData>();
        this.irTables = irTables;
        this.imageLoader = ImageHelper.getInstance(context);
        this.inflater = LayoutInflater.from(context);
        this.margin = AppHelper.dipToPx(context, 65.0F);
        try {
            // If the DAO cannot be created, the exception is printed and deviceDao stays null.
            this.deviceDao = new ManageDeviceDao(dbHelper);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Maps a row type to a drawable from iconResIds. For example, type 12 gives iconResIds[4]
     * (icon_tc1), and types 6 and 7 both give icon_custom. Types without a case, such as 10, 11,
     * 13 or anything above 16, return 0, which getView treats as no background.
     */
    private int getIconResId(SubIRTableData subIrTableData) {
        int iconResId = 0;
        switch (subIrTableData.getType()) {
            case 0:
                iconResId = iconResIds[0];
                break;
            case 1:
                iconResId = iconResIds[6];
                break;
            case 2:
                iconResId = iconResIds[4];
                break;
            case 3:
                iconResId = iconResIds[3];
                break;
            case 4:
                iconResId = iconResIds[1];
                break;
            case 5:
                iconResId = iconResIds[7];
                break;
            case 6:
                iconResId = iconResIds[5];
                break;
            case 7:
                iconResId = iconResIds[5];
                break;
            case 8:
                iconResId = iconResIds[2];
                break;
            case 9:
                iconResId = iconResIds[2];
                break;
            case 12:
                iconResId = iconResIds[4];
                break;
            case 14:
                iconResId = iconResIds[4];
                break;
            case 15:
                iconResId = iconResIds[4];
                break;
            case 16:
                iconResId = iconResIds[4];
                break;
            default:
                iconResId = 0;
        }
        return iconResId;
    }
    
    
	@Override
	public int getCount() {
		return this.irTables.size();
	}

	
	/**
	 * getItem and getView both go through this, so a position outside 0 to getCount()-1 throws
	 * from the list.
	 */
	private SubIRTableData getItemAt(int position) {
		return this.irTables.get(position);
	}

	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	
	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IrTableViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new IrTableViewHolder();
            convertView = inflater.inflate(R.layout.rm_temp_item_layout, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.temp_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.temp_name);
            viewHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (IrTableViewHolder) convertView.getTag();
        }
        // A recycled row may still show the previous item's icon, so both image and background are
        // cleared before this row is bound.
        viewHolder.icon.setImageDrawable(null);
        viewHolder.icon.setBackgroundResource(0);
        try {
            // When no device matches the id, the icon stays cleared and only the name is set.
            ManageDevice device = deviceDao.queryForId(getItemAt(position).getDeviceId());
            if (device != null) {
                // The path has the form DEVICE_DATA_PATH/<device MAC>/<row icon file name>.
                String localPath = Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac()
                        + File.separator + getItemAt(position).getIcon();
                File localIconFile = new File(localPath);
                if (!localIconFile.exists()) {
                    // When the file is missing, the placeholder is shown as the image and, behind
                    // it, the type icon as the background if the type has one.
                    viewHolder.icon.setImageResource(R.drawable.break_short_cut);
                    if (getIconResId(getItemAt(position))>0) {
                        viewHolder.icon.setBackgroundResource(getIconResId(getItemAt(position)));
                    }
                } else {
                    imageLoader.displayImage(viewHolder.icon, localPath);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        viewHolder.name.setText(getItemAt(position).getName());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.bottomLine
                .getLayoutParams();
        // The last row's divider runs full width; every other row's divider starts margin pixels
        // in.
        if (position == getCount() - 1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(margin, 0, 0, 0);
        }
        return convertView;
	}

	
	
	
	final class IrTableViewHolder {
        ImageView icon;
        TextView  name;
        View      bottomLine;
    }

}
