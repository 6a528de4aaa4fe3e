/*
 * Shows a list of strings, one per row, in the sensor value layout. ArrayAdapter handles storage
 * and getItem, and a SensorValueViewHolder tag avoids repeated view lookups on recycled rows.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

import java.util.List;

public final class SensorValueAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;

    public SensorValueAdapter(Context context, List<String> objects) {
		// Resource id 0 is passed because getView inflates its own layout instead of relying on
		// the ArrayAdapter default.
		super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SensorValueViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new SensorValueViewHolder();
            // A null root drops the row layout's root params.
            convertView = inflater.inflate(R.layout.sensor_value_item_layout, null);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.sensor_value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SensorValueViewHolder) convertView.getTag();
        }
        viewHolder.valueView.setText(getItem(position));
        return convertView;
	}

	
    
	
	final class SensorValueViewHolder {
		TextView valueView;
	}
    
}
