/*
 * Lists the sources bound on the current device so that one can be picked for an alarm. onCreate
 * maps each source key to a display name, copies the device's bound-source list and reads the key
 * of the current choice from "INTENT_TYPE". SourceAdapter shows one row per bound source and marks
 * the row whose source equals that key. Row taps go to SourceItemClickListener, which is given
 * this activity.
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
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class M1AlarmSourceActivity extends TitleActivity {
	
	private ListView listView;
	
	private TextView pageName;
	
	/**
	 * A new list filled by addAll, so the adapter's count and items come from this activity's own
	 * list.
	 */
	List<BindSoureInfo> bindSources= new ArrayList<BindSoureInfo>();
	
	/**
	 * Keys are SOURCE_ARRAY entries and values are localized names; getView looks rows up here.
	 */
	private HashMap<String, String> sourceNameMap = new HashMap<String, String>();
	
	SourceAdapter adapter;
	
	String sourceType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m1_soure_list_layout);
		
		setBackVisible(R.drawable.m1_back, R.color.m1_orange);
		
		setTitle(R.string.ring);
		
		// Firmware 71 and later has a name for every SOURCE_ARRAY entry. Older firmware reads only
		// the first six names from the older array, so later keys have no name in the map.
		if ( RmtApplaction.settingUnit.getLocalVersion(RmtApplaction.currentDevice.getDeviceMac()) >= 71 ) {
			
			String[] sources = getResources().getStringArray(R.array.m1_source_v71_array);
			
			for (int i = 0; i < M1Constat.SOURCE_ARRAY.length; i++) {
				sourceNameMap.put(M1Constat.SOURCE_ARRAY[i], sources[i]);
			}
			
		} else {
			String[] sources = getResources().getStringArray(R.array.m1_source_array);
			
			for (int i = 0; i < 6; i++) {
				sourceNameMap.put(M1Constat.SOURCE_ARRAY[i], sources[i]);
			}
		}
		
		bindSources.addAll(RmtApplaction.currentDevice.getM1Info().getM1BindSourceResult().getMap());
		
		sourceType = getIntent().getStringExtra("INTENT_TYPE");
		
		listView = (ListView) findViewById(R.id.source_listview);
		
		pageName = (TextView) findViewById(R.id.page_name);
		
		listView.setOnItemClickListener(new SourceItemClickListener(this));
		
		adapter = new SourceAdapter();
		listView.setAdapter(adapter);
		
		pageName.setText(R.string.m1_select_source_alarm);
	}
	
	final class SourceAdapter extends BaseAdapter {

		@Override
		public final int getCount() {
			return bindSources.size();
		}

		@Override
		public final Object getItem(int position) {
			return bindSources.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			
			// Reuses the recycled row and its ViewHolder when the list passes one in, and inflates
			// a new row only when it does not.
			ViewHolder holder = null;
			
			if (convertView == null) {
				
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.m1_alarm_bind_source_item_layout, null);
				
				holder.nameText = (TextView) convertView.findViewById(R.id.source_name);
				holder.valueText = (TextView) convertView.findViewById(R.id.bind_value);
				
				holder.selectIcon = (ImageView) convertView.findViewById(R.id.select_icon);
				
				holder.lineView = convertView.findViewById(R.id.line_view);
				
				convertView.setTag(holder);
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The source is upper-cased before the lookup, so a lower-case source from the device
			// still finds its name.
			holder.nameText.setText(sourceNameMap.get(bindSources.get(position).getSource().toUpperCase()));
			
			holder.valueText.setText(bindSources.get(position).getName());
			
			// The selection match is case-sensitive, unlike the name lookup above.
			if ( sourceType.equals(bindSources.get(position).getSource()) ) {
				holder.selectIcon.setVisibility(View.VISIBLE);
			} else {
				holder.selectIcon.setVisibility(View.INVISIBLE);
			}
			
			// The divider is hidden only on the last row.
			if ( position == getCount() -1 ) {
				holder.lineView.setVisibility(View.GONE);
			} else {
				holder.lineView.setVisibility(View.VISIBLE);
			}
			
			return convertView;
		}
		
		final class ViewHolder {
			TextView nameText;
			TextView valueText;
			ImageView selectIcon;
			View lineView;
		}
	}

}
