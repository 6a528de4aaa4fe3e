/*
 * Shows a rank list as a grid of square logos with titles. newInstance stores the list under
 * "rank_list", and onCreate copies it into rankList, so instances need to be built through
 * newInstance. createContentView casts the host to XiaMiRankActivity, sets up the shared
 * ImageHelper and attaches RankAdapter. It also passes this fragment to an item click listener.
 * Unlike the radio grid, no column count is set here, so the grid uses whatever the layout
 * defines.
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
import com.norvidor.rmt.activity.XiaMiRankActivity;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.XiaMiRankInfo;

import java.util.ArrayList;
import java.util.List;

public class XiaMiRankFragment extends BaseFragment {

    /**
     * Host activity, set in createContentView; a different host type throws ClassCastException.
     */
    XiaMiRankActivity activity;

    List<XiaMiRankInfo> rankList = new ArrayList<XiaMiRankInfo>();

    private GridView gridView;

    private RankAdapter adapter;

    private ImageHelper imageLoader;

    public static XiaMiRankFragment newInstance(List<XiaMiRankInfo> radioList) {
        XiaMiRankFragment radioFragment = new XiaMiRankFragment();

        Bundle bundle = new Bundle();
        // The cast needs an ArrayList; any other List type throws ClassCastException. The key must
        // match the one read in onCreate.
        bundle.putParcelableArrayList("rank_list", (ArrayList<? extends Parcelable>) radioList);
        radioFragment.setArguments(bundle);

        return radioFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared before addAll, so running onCreate again on the same instance does not duplicate
        // entries.
        rankList.clear();
        ArrayList<XiaMiRankInfo> radios = getArguments().getParcelableArrayList("rank_list");
        // Throws NullPointerException if the "rank_list" argument is absent.
        rankList.addAll(radios);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.xiami_collect_layout, container, false);

        activity = (XiaMiRankActivity) getActivity();

        imageLoader = ImageHelper.getInstance(getActivity());

        gridView = (GridView) parent.findViewById(R.id.xiam1_collect_layout);
        gridView.setOnItemClickListener(new XiaMiRankItemClickListener(this));
        adapter = new RankAdapter();
        gridView.setAdapter(adapter);

        return parent;
    }

    /**
     * Binds rankList to grid cells, each with a logo loaded by ImageHelper and a centered title.
     */
    final class RankAdapter extends BaseAdapter{

        final class ViewHolder{
            ImageView icon;

            TextView name;
        }

        /**
         * Half of Settings.screenWidth minus 15, e.g. 1080 gives 525. It is read when the adapter
         * is created, so the screen width must already be set.
         */
        int columnWidth = Settings.screenWidth / 2 - 15;

        @Override
        public int getCount() {
            return rankList.size();
        }

        private XiaMiRankInfo getRankInfo(int position) {
            return rankList.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getRankInfo(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the entry's object id rather than its position.
            return rankList.get(position).getObject_id();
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

            imageLoader.displayImage(holder.icon, getRankInfo(position).getLogo());
            holder.name.setText(getRankInfo(position).getTitle());
            holder.name.setGravity(Gravity.CENTER);

            // Makes the icon a columnWidth square; the LinearLayout params assume the icon sits in
            // a LinearLayout.
            holder.icon.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));

            return convertView;
        }
    }
}
