/*
 * Shows an ArrayList of strings, one per row, in a single TextView inflated from the gallery item
 * layout. Recycled rows are reused through a GalleyViewHolder tag. The adapter keeps a reference
 * to the list it was given and reads it directly, so changes to that list appear once the view is
 * refreshed.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

import java.util.ArrayList;

public final class GalleyAdapter extends BaseAdapter {
    private ArrayList<String> items;
    private Context           context;
    private LayoutInflater    inflater;
    
    public GalleyAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list order changes.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleyViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new GalleyViewHolder();
            convertView = this.inflater.inflate(R.layout.galley_item_layout, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, so no findViewById lookups are repeated.
            viewHolder = (GalleyViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(this.items.get(position));
        return convertView;
    }
    
    final class GalleyViewHolder {
        TextView textView;
    }
    
}
