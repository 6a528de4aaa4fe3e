/*
 * Lists the device's audio source slots and shows, for each one, either the name bound to it or an
 * "unbound" label. Display names come from one of two string arrays, chosen by the stored local
 * version of the current device, while the slot keys come from `M1Constat.SOURCE_ARRAY`; the two
 * are matched by position. Each time the screen resumes, `boundSources` is reloaded from the
 * current device's bind result and the adapter is notified, so bindings changed on other screens
 * show up on return. Row taps go to a listener that receives this activity.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * M1设置音源的页面
 */

public class M1SetSoureListActivity extends TitleActivity {

    private ListView sourceList;

    // source
    private List<BindSoureInfo> boundSources = new ArrayList<BindSoureInfo>();
    private String[] sourceNames;
    /**
     * Indexed by the same position as `sourceNames`, so this array needs at least as many entries
     * as whichever name array was chosen.
     */
    String[] sourceKeys = M1Constat.SOURCE_ARRAY;

    // adapter
    private SourceAdapter sourceAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m1_soure_list_layout);

        setBackVisible(R.drawable.m1_back, R.color.m1_orange);

        setTitle(R.string.set_music);

        // A version of 71 or above picks the v71 name list; for example, 70 picks
        // `m1_source_array` and 71 picks `m1_source_v71_array`.
        if (RmtApplaction.settingUnit.getLocalVersion(RmtApplaction.currentDevice.getDeviceMac()) >= 71) {
            sourceNames = getResources().getStringArray(R.array.m1_source_v71_array);
        } else {
            sourceNames = getResources().getStringArray(R.array.m1_source_array);
        }
        sourceList = (ListView) findViewById(R.id.source_listview);

        sourceList.setOnItemClickListener(new SetSourceItemClickListener(this));

        sourceAdapter = new SourceAdapter();

        sourceList.setAdapter(sourceAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing before `addAll` replaces the list rather than appending to it; without the
        // clear, every resume would add duplicate entries.
        boundSources.clear();
        boundSources.addAll(RmtApplaction.currentDevice.getM1Info().getM1BindSourceResult().getMap());
        sourceAdapter.notifyDataSetChanged();

    }

    final class SourceAdapter extends BaseAdapter {

        final class ViewHolder {

            TextView nameView;
            TextView bindView;
            TextView iconView;
            View lineView;
        }

        @Override
        public final Object getItem(int position) {

            return sourceNames[position];
        }

        @Override
        public final int getCount() {

            return sourceNames.length;
        }

        @Override
        public final long getItemId(int position) {

            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {

            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.m1_bind_soure_item_layout, null);
                holder.nameView = (TextView) view.findViewById(R.id.source_name);
                holder.bindView = (TextView) view.findViewById(R.id.bind_value);
                holder.iconView = (TextView) view.findViewById(R.id.source_icon);
                holder.lineView = view.findViewById(R.id.line_view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.nameView.setText(sourceNames[position]);
            // The icon shows a 1-based slot number, so position 0 shows "1".
            holder.iconView.setText(String.valueOf(position + 1));

            // A null result means no bound entry matches this slot's key, so the row gets the
            // unbound text, the `m1_souse_2` background and black text. Bound rows show the name
            // on the `m1_souse_1` background with white text.
            if (findBoundName(sourceKeys[position]) == null) {
                holder.bindView.setText(R.string.unbind_music);
                holder.iconView.setBackgroundResource(R.drawable.m1_souse_2);
                holder.iconView.setTextColor(Color.BLACK);
            } else {
                holder.bindView.setText(findBoundName(sourceKeys[position]));
                holder.iconView.setBackgroundResource(R.drawable.m1_souse_1);
                holder.iconView.setTextColor(Color.WHITE);
            }

            // The divider is hidden only under the last row.
            if (position == getCount() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            return view;
        }

        /**
         * Linear scan in which the first matching source wins if keys repeat. A bound entry whose
         * name is null gives the same null as no match, so that slot is shown as unbound.
         */
        private String findBoundName(String key) {

            String name = null;
            for (BindSoureInfo info : boundSources) {

                if (info.getSource().equals(key)) {
                    name = info.getName();
                    break;
                }
            }
            return name;
        }

    }
}
