/*
 * Binds air-conditioner mode buttons to list rows. Each row shows a mode label and icon chosen by
 * the item's numeric type. It also splits the item's name into a trailing four-character part and
 * the part before it. Rows are recycled through a view holder kept in the row's tag, so the child
 * lookups run only when a row is first inflated.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ButtonData;

import java.util.List;

/**
 * Count and item lookup come from ArrayAdapter over the list given to the constructor. getView
 * inflates its own layout and does not use the resource id passed to super.
 */
public final class CustomAcModeAdapter extends ArrayAdapter<ButtonData> {

    private LayoutInflater inflater;

    public CustomAcModeAdapter(Context context, List<ButtonData> modes) {
        super(context, 0, modes);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ModeViewHolder holder;
        // A new row is inflated only when the list has no recycled view to offer. Otherwise the
        // holder saved in the tag returns the same child views.
        if (convertView == null) {
            holder = new ModeViewHolder();
            convertView = inflater.inflate(R.layout.custom_ac_item_layout, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.mode_icon);
            holder.modeName = (TextView) convertView.findViewById(R.id.mode_name);
            holder.modeTemperature = (TextView) convertView.findViewById(R.id.mode_tem);
            holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.mode_bg);
            convertView.setTag(holder);
        } else {
            holder = (ModeViewHolder) convertView.getTag();
        }

        // Types 0 through 4 select the hot, cool, arefaction, ventilate and auto label and icon,
        // in that order. Any other type sets neither the label nor the icon.
        if (getItem(position).getType() == 0) {
            holder.modeName.setText(R.string.ac_mode_hot);
            holder.icon.setImageResource(R.drawable.ac_mode_hot);
        } else if (getItem(position).getType() == 1) {
            holder.modeName.setText(R.string.ac_mode_cool);
            holder.icon.setImageResource(R.drawable.ac_mode_cool);
        } else if (getItem(position).getType() == 2) {
            holder.modeName.setText(R.string.ac_mode_arefaction);
            holder.icon.setImageResource(R.drawable.ac_mode_arefaction);
        } else if (getItem(position).getType() == 3) {
            holder.modeName.setText(R.string.ac_mode_ventilate);
            holder.icon.setImageResource(R.drawable.ac_mode_ventilate);
        } else if (getItem(position).getType() == 4){
            holder.modeName.setText(R.string.ac_mode_auto);
            holder.icon.setImageResource(R.drawable.ac_mode_auto);
        }

        // The last four characters of the name are shown apart from the rest
        String name = getItem(position).getName();
        // For a nine-character name "Sleep24.5", the temperature view gets "24.5" and the
        // item-name view gets "Sleep". A name of exactly four characters leaves the item name
        // empty. An empty name, or one shorter than four, goes whole into both views.
        holder.modeTemperature.setText(!TextUtils.isEmpty(name) && name.length() >= 4 ? name.substring(name.length()-4) : name);
        holder.itemName.setText(!TextUtils.isEmpty(name) && name.length() >= 4 ? name.substring(0, name.length()-4) : name);

        return convertView;
    }

    final class ModeViewHolder {
        ImageView icon;
        TextView modeName;
        TextView modeTemperature;
        TextView itemName;
        RelativeLayout background;
    }
}
