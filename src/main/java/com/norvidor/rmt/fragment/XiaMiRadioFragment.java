/*
 * Shows a list of radio entries as a three-column grid of square logos with names. newInstance
 * puts the list and an index into the arguments bundle, and onCreate copies them back into
 * radioList and radioIndex. Instances therefore need to come from newInstance, or getArguments
 * returns nothing to read. createContentView casts the host to XiaMiRadioActivity, sets up the
 * shared ImageHelper and attaches RadioAdapter over radioList, with an item click listener that
 * receives this fragment.
 */
package com.norvidor.rmt.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.XiaMiRadioActivity;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.XiaMiRadioInfo;

import java.util.ArrayList;
import java.util.List;

public class XiaMiRadioFragment extends BaseFragment {

    /**
     * Host activity, set in createContentView; a host of any other type throws ClassCastException
     * there.
     */
    XiaMiRadioActivity activity;

    List<XiaMiRadioInfo> radioList = new ArrayList<XiaMiRadioInfo>();

    private GridView gridView;

    private RadioAdapter adapter;

    private ImageHelper imageLoader;

    /**
     * Index restored from the "radion" argument in onCreate.
     */
    int radioIndex;

    public static XiaMiRadioFragment newInstance(List<XiaMiRadioInfo> radioList, int index) {
        XiaMiRadioFragment radioFragment = new XiaMiRadioFragment();

        Bundle bundle = new Bundle();
        // The cast needs an ArrayList; any other List implementation throws ClassCastException
        // here. The keys must match the ones read in onCreate.
        bundle.putParcelableArrayList("raio_list", (ArrayList<? extends Parcelable>) radioList);
        bundle.putInt("radion", index);

        radioFragment.setArguments(bundle);

        return radioFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Cleared first so another onCreate on the same instance does not duplicate entries.
        radioList.clear();
        ArrayList<XiaMiRadioInfo> radios = getArguments().getParcelableArrayList("raio_list");
        radioList.addAll(radios);

        radioIndex = getArguments().getInt("radion");
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.xiami_collect_layout, container, false);

        activity = (XiaMiRadioActivity) getActivity();

        imageLoader = ImageHelper.getInstance(getActivity());

        gridView = (GridView) parent.findViewById(R.id.xiam1_collect_layout);
        gridView.setOnItemClickListener(new XiaMiRadioItemClickListener(this));
        adapter = new RadioAdapter();
        // Three columns, matching the division by 3 in RadioAdapter.columnWidth.
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);

        return parent;
    }

    /**
     * Binds radioList to grid cells, each with a logo loaded by ImageHelper and a centered name.
     */
    final class RadioAdapter extends BaseAdapter{

        final class ViewHolder{
            ImageView icon;

            TextView name;
        }

        /**
         * Computed once when the adapter is built: a third of Settings.screenWidth minus 15, e.g.
         * 1080 gives 345. Settings.screenWidth must be set before createContentView runs.
         */
        int columnWidth = Settings.screenWidth / 3 - 15;

        @Override
        public int getCount() {
            return radioList.size();
        }

        private XiaMiRadioInfo getRadioInfo(int position) {
            return radioList.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getRadioInfo(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the entry's own id rather than its position.
            return radioList.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.xiami_collect_item_layout, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            imageLoader.displayImage(holder.icon, getRadioInfo(position).getLogo());
            holder.name.setText(getRadioInfo(position).getName());
            holder.name.setGravity(Gravity.CENTER);

            // Forces the icon square at columnWidth on both sides; the LinearLayout params assume
            // the icon's parent is a LinearLayout.
            holder.icon.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));

            return convertView;
        }
    }
}
