/*
 * Shows a fixed list of places from the s1_place_array resource for the user to pick from, with a
 * hint line and a cancel button. Picking a row is handled by PartsBeUsedItemClick and cancelling
 * by PartsBeUsedCancelClick, and both receive this activity.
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

public class S1PartsBeUsedActivity extends TitleActivity {
    
    private ListView                listView;
    private TextView                hintView;
    String[]                        items;

    private UsedPlaceAdapter        adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s1_accessories_place_be_used_layout);

        setTitle(R.string.place_be_used, R.color.white);
        // The string array is read once, and its length sets the row count.
        items = this.getResources().getStringArray(R.array.s1_place_array);
        listView = (ListView) findViewById(R.id.place_lsit);
        hintView = (TextView) findViewById(R.id.hint_view);
        setLeftButtonOnClick(R.string.cancel, new PartsBeUsedCancelClick(this));
        
        listView.setOnItemClickListener(new PartsBeUsedItemClick(this));
        
        hintView.setText(R.string.place_be_used_hint);
        adapter = new UsedPlaceAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Adapter over items; getItem returns the position itself, so a listener reading it gets an
     * index into items rather than the place text.
     */
    final class UsedPlaceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the holder kept in the view's tag, so each row layout is
            // inflated only once.
            UsedPlaceViewHolder holder;
            if (convertView == null) {
                holder = new UsedPlaceViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.s1_use_item_layout, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
                holder.selectView = (ImageView) convertView.findViewById(R.id.select);
                convertView.setTag(holder);
            } else {
                holder = (UsedPlaceViewHolder) convertView.getTag();
            }

            // Only the name is set per row; the position indexes items directly and stays within
            // getCount.
            holder.nameView.setText(items[position]);

            return convertView;
        }

        final class UsedPlaceViewHolder {
            TextView  nameView;
            ImageView selectView;
        }
    }
}
