/*
 * Lists the remote devices stored in the database and lets the user pick one. The list is loaded
 * once in onCreate and handed to the adapter. A tap goes to DeviceItemClickListener, and
 * enterDevice refreshes the chosen device with a call that depends on its type, reporting to
 * DeviceAddSelectListener.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.HomeDeviceAdapter;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmListActivity extends TitleActivity{

	private ListView deviceListView;
	private HomeDeviceAdapter deviceAdapter;
	/**
	 * The adapter holds this same list, so the rows show whatever it contains.
	 */
	List<ManageDevice> devices = new ArrayList<ManageDevice>();
	
	static void openActivity(RmListActivity activity, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_layout);
		setTitle(R.string.rm_list);
		setBackVisible();
		
		try {
			ManageDeviceDao dao = new ManageDeviceDao(getHelper());
			// If the query throws, the list stays empty and the screen shows no rows.
			devices.addAll(dao.queryRm());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		deviceListView = (ListView)findViewById(R.id.listview);
		deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
		deviceAdapter = new HomeDeviceAdapter(this, getHelper(), devices);
		deviceListView.setAdapter(deviceAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Redraws rows from the existing list without querying the database again.
		deviceAdapter.notifyDataSetChanged();
	}

	/**
	 * RM1 devices are refreshed through refreshDeviceInfo and all other types through refreshRm2,
	 * both with a new DeviceAddSelectListener.
	 */
	static void enterDevice(RmListActivity activity, ManageDevice device) {
		DeviceOperator enterHelper = new DeviceOperator(activity, activity.getHelper());
		if (device.getDeviceType() == DeviceType.RM1) {
			enterHelper.refreshDeviceInfo(device, new DeviceAddSelectListener(activity));
		} else {
			enterHelper.refreshRm2(device, new DeviceAddSelectListener(activity));
		}
	}

}
