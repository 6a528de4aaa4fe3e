/*
 * Lists the channel areas for the category id passed as "INTENT_INDEX", queried once when the
 * screen is created. Clicks are handled by NetRadioAreaItemClickListener. The inner adapter shows
 * each area's Chinese or English name, chosen once by the app's locale check.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.M1ChannelAreaInfoDao;
import com.norvidor.rmt.db.data.M1ChannelAreaInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class M1NetRadioAreaActivity extends TitleActivity {

	private ListView areaListView;

	List<M1ChannelAreaInfo> areaList = new ArrayList<M1ChannelAreaInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_divider_layout);
		setBackVisible(R.drawable.m1_back, R.color.m1_orange);
		setTitle(getIntent().getStringExtra("INTENT_NAME"));
		try {
			M1ChannelAreaInfoDao dao = new M1ChannelAreaInfoDao(getHelper());
			// Loaded only here, not on resume. On an SQLException the list stays empty.
			areaList.addAll(dao.queryAreaList(getIntent().getStringExtra("INTENT_INDEX")));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		areaListView = (ListView) findViewById(R.id.listview);
		areaListView.setOnItemClickListener(new NetRadioAreaItemClickListener(this));
		areaListView.setAdapter(new ChannelAreaAdapter(this, areaList));
	}

	final class ChannelAreaAdapter extends ArrayAdapter<M1ChannelAreaInfo> {

		private boolean isChineseLocale;

		public ChannelAreaAdapter(Context context, List<M1ChannelAreaInfo> list) {
			// The resource ids are 0 because getView inflates its own row layout, so the
			// ArrayAdapter's default inflation is never used.
			super(context, 0, 0, list);
			// The locale is checked once when the adapter is built, so a later language change
			// shows only after the activity is created again.
			isChineseLocale = AppHelper.isChinese(M1NetRadioAreaActivity.this);
		}

		@Override
		public final View getView(final int position, View convertView, final ViewGroup parent) {
			final ViewHolder holder;
			// New rows are inflated and tagged with a holder, and recycled rows reuse their
			// holder, which saves a findViewById on every bind.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.m1_area_list_item_layout, null);
				holder.areaNameView = (TextView) convertView.findViewById(R.id.area_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (isChineseLocale) {
				holder.areaNameView.setText(getItem(position).getChannelAreas());
			} else {
				holder.areaNameView.setText(getItem(position).getChannelEnAreas());
			}
			return convertView;
		}

		final class ViewHolder {

			TextView areaNameView;
		}
	}
}
