/*
 * Lists net radio stations read from the database. It filters by the category id in "INTENT_INDEX"
 * when that is set, or else by the channel name in "INTENT_CONFIG". The custom category also gets
 * an add button and long-click handling on its items. The list is reloaded on each resume into the
 * same list the adapter holds, with an empty-state layout when nothing matches. The header names
 * the source found by matching "INTENT_ACTION" against M1Constat.SOURCE_ARRAY, using the v71 label
 * array for firmware version 71 or higher.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.NetRadioSourceAdapter;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.db.dao.M1NetRadioInfoDao;
import com.norvidor.rmt.db.data.M1NetRadioInfo;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class M1NetRadioActivity extends TitleActivity {

	private TextView pageNameView;
	private ListView sourceListView;

	/**
	 * The adapter holds this same list object, so onResume clears and refills it in place rather
	 * than replacing it.
	 */
	List<M1NetRadioInfo> radioList = new ArrayList<M1NetRadioInfo>();
	private LinearLayout noRadioLayout;
	private LinearLayout radioListLayout;
	private TextView addRadioView;

	NetRadioSourceAdapter radioAdapter;
	
	String sourceAction;

	M1BoundUnit boundUnit;

	private String className;

	/**
	 * The station travels to the edit screen under the "INTENT_ACTION" key.
	 */
	static void openEditRadio(M1NetRadioActivity activity, M1NetRadioInfo info) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_ACTION", info);
		intent.setClass(activity, M1AddCustomRadioActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Asks for confirmation with R.string.delete_hint. The deletion itself is left to
	 * NetRadioDeleteConfirmListener.
	 */
	static void showDeleteDialog(M1NetRadioActivity activity, M1NetRadioInfo info) {
		AlertDialogs.showMessageRes(activity, R.string.delete_hint, new NetRadioDeleteConfirmListener(activity, info));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1_net_radio_list_layout);
		setBackVisible(R.drawable.m1_back, R.color.m1_orange);
		setTitle(getIntent().getStringExtra("INTENT_NAME"));
		// May be null, which selects the lookup by channel name in onResume.
		className = getIntent().getStringExtra("INTENT_INDEX");
		sourceAction = getIntent().getStringExtra("INTENT_ACTION");
		boundUnit = new M1BoundUnit(this);
		pageNameView = (TextView) findViewById(R.id.page_name);
		addRadioView = (TextView) findViewById(R.id.add_radio_view);
		sourceListView = (ListView) findViewById(R.id.source_listview);
		noRadioLayout = (LinearLayout) findViewById(R.id.no_radio_layout);
		radioListLayout = (LinearLayout) findViewById(R.id.radio_list_layout);
		sourceListView.setOnItemClickListener(new NetRadioSelectListener(this));
		if (className != null) {
			if (className.equals(M1Constat.NetRadioId.CUSTOM)) {
				setRightImageButtonClick(R.drawable.m1_add, new NetRadioResetClickListener(this));
				sourceListView.setOnItemLongClickListener(new NetRadioItemLongClickListener(this));
			}
		}
		radioAdapter = new NetRadioSourceAdapter(this, radioList);
		sourceListView.setAdapter(radioAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The list is cleared before the query, so if the query fails it stays empty and the
			// empty-state layout is shown.
			radioList.clear();
			M1NetRadioInfoDao dao = new M1NetRadioInfoDao(getHelper());
			// TextUtils.isEmpty treats both null and "" as empty.
			if (TextUtils.isEmpty(className)) {
				radioList.addAll(dao.queryRadioByChannelName(getIntent().getStringExtra("INTENT_CONFIG")));
			} else {
				radioList.addAll(dao.queryRadioByClassifyId(className));
			}
			radioAdapter.notifyDataSetChanged();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		if (radioList.isEmpty()) {
			noRadioLayout.setVisibility(View.VISIBLE);
			radioListLayout.setVisibility(View.GONE);
			// The add-radio prompt appears only for an empty custom category.
			if (className != null && className.equals(M1Constat.NetRadioId.CUSTOM)) {
				addRadioView.setVisibility(View.VISIBLE);
			} else {
				addRadioView.setVisibility(View.GONE);
			}
		} else {
			noRadioLayout.setVisibility(View.GONE);
			radioListLayout.setVisibility(View.VISIBLE);
		}
		String source = "";
		int index = 0;
		// sourceAction must not be null, because equals is called on it. If nothing matches, index
		// stays 0 and the first label is used. A value equal to SOURCE_ARRAY[2], for example,
		// gives index 2 and the third label.
		for (int i = 0; i < M1Constat.SOURCE_ARRAY.length; i++) {
			if (sourceAction.equals(M1Constat.SOURCE_ARRAY[i])) {
				index = i;
				break;
			}
		}
		// Both label arrays must have at least as many entries as SOURCE_ARRAY, or the index read
		// goes out of bounds.
		if (RmtApplaction.settingUnit.getLocalVersion(RmtApplaction.currentDevice.getDeviceMac())>= 71) {
			source = getResources().getStringArray(R.array.m1_source_v71_array)[index];
		} else {
			source = getResources().getStringArray(R.array.m1_source_array)[index];
		}
		pageNameView.setText(getString(R.string.format_m1_bound_source, getString(R.string.music), source));
	}

}
