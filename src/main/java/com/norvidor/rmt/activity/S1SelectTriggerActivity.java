/*
 * Lets the user pick sensors of the current device as triggers for the S1CloudIftttInfo rule
 * passed in as INTENT_ACTION. Available sensors live in sensorInfos with their cloud descriptions
 * in cloudSensorInfos. Chosen ones live in selectedSensorInfos, selectedCloudInfos, selectedNames
 * and iftttSensorList, and each group stays aligned by position. addTriggerSensor and
 * removeTriggerSensor move one entry between the groups, write the trigger list back into
 * iftttInfo and refresh both adapters. onCreate copies the device's sensors and starts one cloud
 * query per sensor.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.PicImageLoader;
import com.norvidor.rmt.net.data.S1CloudIftttInfo;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.net.data.S1CloudSubSensorInfo;
import com.norvidor.rmt.net.data.S1IftttSensorInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class S1SelectTriggerActivity extends TitleActivity {

	private S1SensorUnit sensorUnit;
	LinearLayout selectedWarningLayout;
	LinearLayout warningLayout;
	private ListView selectListView;
	private ListView environmentListView;
	ArrayList<S1SensorInfo> sensorInfos = new ArrayList<S1SensorInfo>();
	ArrayList<S1CloudSensorInfo> cloudSensorInfos = new ArrayList<S1CloudSensorInfo>();
	ArrayList<S1SensorInfo> selectedSensorInfos = new ArrayList<S1SensorInfo>();
	ArrayList<S1CloudSensorInfo> selectedCloudInfos = new ArrayList<S1CloudSensorInfo>();
	ArrayList<String> selectedNames = new ArrayList<String>();
	ArrayList<String> selectedValues = new ArrayList<String>();
	List<S1IftttSensorInfo> iftttSensorList = new ArrayList<S1IftttSensorInfo>();
	SensorListAdapter sensorListAdapter;
	SelectedSensorAdapter selectedAdapter;
	private ManageDevice device;
	S1CloudIftttInfo iftttInfo;

	int count = 0;

	ArrayList<S1IftttSensorInfo> iftttSensors = new ArrayList<S1IftttSensorInfo>();

	// Each sensor occupies four consecutive slots
	static int getTriggerSensorIndex(S1SensorInfo info, int index) {
		// Sensor indexes start at 1: sensor 3 with index 6 gives (3-1)*4 + 6%4 = 10. The product
		// is formed in long and then cast to int.
		return (int) ((info.getIndex() - 1L) * 4L + index % 4);
	}

	// Returns the sub sensor marked as master, or null if there is none
	static S1CloudSubSensorInfo findMasterSubSensor(List<S1CloudSubSensorInfo> subSensors) {
		// Integer.parseInt throws NumberFormatException for a null or non-numeric master value,
		// which this loop does not catch; the first match wins.
		for (S1CloudSubSensorInfo sub : subSensors) {
			if (Integer.parseInt(sub.getMaster()) == 1) {
				return sub;
			}
		}
		return null;
	}

	// Moves the sensor at the given position from the available list to the selected list
	void addTriggerSensor(int sensor, int trigger, int integer, int decimal, int position, String stateName) {
		// position must index sensorInfos and cloudSensorInfos alike; the trigger is appended, so
		// iftttSensorList keeps the order of selectedSensorInfos. valid is always 1 and the ids
		// come from the sensor being moved.
		S1IftttSensorInfo sensorInfo = new S1IftttSensorInfo();
		sensorInfo.setSensor(sensor);
		sensorInfo.setTrigger(trigger);
		sensorInfo.setInteger(integer);
		sensorInfo.setDecimal(decimal);
		sensorInfo.setValid(1);
		sensorInfo.setDevice_id(sensorInfos.get(position).getDevice_id());
		sensorInfo.setVendor_id(sensorInfos.get(position).getVendor_id());
		sensorInfo.setProduct_id(sensorInfos.get(position).getProduct_id());
		iftttSensorList.add(sensorInfo);
		iftttInfo.setSensorList(iftttSensorList);
		// Each entry is copied over before it is removed, and removing shifts later positions down
		// by one.
		selectedSensorInfos.add(sensorInfos.get(position));
		sensorInfos.remove(position);
		selectedCloudInfos.add(cloudSensorInfos.get(position));
		cloudSensorInfos.remove(position);
		selectedNames.add(stateName);
		sensorListAdapter.notifyDataSetChanged();
		selectedAdapter.notifyDataSetChanged();
	}

	// Moves the selected sensor at the given position back to the available list
	void removeTriggerSensor(int position) {
		// A removed sensor goes to the end of the available list rather than its earlier place,
		// and selectedValues is left as it was.
		iftttSensorList.remove(position);
		iftttInfo.setSensorList(iftttSensorList);
		sensorInfos.add(selectedSensorInfos.get(position));
		selectedSensorInfos.remove(position);
		cloudSensorInfos.add(selectedCloudInfos.get(position));
		selectedCloudInfos.remove(position);
		selectedNames.remove(position);
		sensorListAdapter.notifyDataSetChanged();
		selectedAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s1_select_trigger_layout);
		setTitle(R.string.select_enviromental_param, R.color.white);
		setBackVisible(R.drawable.back_white, R.color.white);

		iftttInfo = (S1CloudIftttInfo) getIntent().getSerializableExtra("INTENT_ACTION");
		sensorUnit = new S1SensorUnit(this);

		selectListView = (ListView) findViewById(R.id.select_environment_lsit);
		environmentListView = (ListView) findViewById(R.id.environment_lsit);
		selectedWarningLayout = (LinearLayout) findViewById(R.id.selected_warning_layout);
		warningLayout = (LinearLayout) findViewById(R.id.warning_layout);

		setRightButtonOnClick(R.string.save2, R.color.white, new S1TriggerConfirmClickListener(this));
		warningLayout.setOnClickListener(new S1TriggerAddClickListener(this));
		selectedWarningLayout.setOnLongClickListener(new S1TriggerLongClickListener(this));
		environmentListView.setOnItemClickListener(new S1TriggerItemClickListener(this));
		selectListView.setOnItemLongClickListener(new S1TriggerItemLongClickListener(this));
		device = RmtApplaction.currentDevice;
		// addAll copies the references into this activity's own list, so moving entries later does
		// not change the device's list.
		sensorInfos.addAll(device.getS1SensorInfoList());
		for (int i = 0; i < sensorInfos.size(); i++) {
			// One query per sensor, each with its own callback object; cloudSensorInfos starts
			// empty, so it must gain an entry for a position before SensorListAdapter draws that
			// row.
			sensorUnit.querySensorInfo(sensorInfos.get(i), new S1TriggerSensorCallback(this));
		}
		// With no sensors the add row keeps the visibility set in the layout.
		if(sensorInfos.size() > 0){
			warningLayout.setVisibility(View.VISIBLE);
		}
		sensorListAdapter = new SensorListAdapter();
		environmentListView.setAdapter(sensorListAdapter);

		selectedAdapter = new SelectedSensorAdapter();
		selectListView.setAdapter(selectedAdapter);
	}

	final class SensorListAdapter extends BaseAdapter {
		private PicImageLoader imageLoader = new PicImageLoader(S1SelectTriggerActivity.this);

		public SensorListAdapter() {}

		@Override
		public int getCount() {
			return sensorInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return getSensorInfo(position);
		}

		private S1SensorInfo getSensorInfo(int position) {
			return sensorInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SensorItemHolder holder;
			if (convertView == null) {
				holder = new SensorItemHolder();
				convertView = getLayoutInflater().inflate(R.layout.s1_sensor_list_item_layout, null);
				holder.typeView = (TextView) convertView.findViewById(R.id.sensor_type);
				holder.stateView = (TextView) convertView.findViewById(R.id.sensor_state);
				holder.iconView = (ImageView) convertView.findViewById(R.id.sensor_icon);
				convertView.setTag(holder);
			} else {
				holder = (SensorItemHolder) convertView.getTag();
			}
			// Null cloud entries are allowed here and leave the icon as the reused row view had
			// it.
			if (cloudSensorInfos.get(position) != null) {
				imageLoader.loadImage(cloudSensorInfos.get(position).getPhoto(), holder.iconView, new SelectTriggerBImageListener(this));
			}
			try {
				// Sensor names arrive as bytes; every Java platform must support UTF-8, so the
				// catch is not expected to run.
				holder.typeView.setText(new String(getSensorInfo(position).getName(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return convertView;
		}

		final class SensorItemHolder {
			TextView typeView;
			TextView stateView;
			ImageView iconView;
		}
	}

	/**
	 * Draws the chosen sensors; unlike SensorListAdapter it reads selectedCloudInfos without a
	 * null check and shows the chosen state label from selectedNames.
	 */
	final class SelectedSensorAdapter extends BaseAdapter {
		private PicImageLoader imageLoader = new PicImageLoader(S1SelectTriggerActivity.this);

		public SelectedSensorAdapter() {}

		@Override
		public int getCount() {
			return selectedSensorInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return getSensorInfo(position);
		}

		private S1SensorInfo getSensorInfo(int position) {
			return selectedSensorInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SelectedItemHolder holder;
			if (convertView == null) {
				holder = new SelectedItemHolder();
				convertView = getLayoutInflater().inflate(R.layout.s1_sensor_list_item_layout, null);
				holder.typeView = (TextView) convertView.findViewById(R.id.sensor_type);
				holder.stateView = (TextView) convertView.findViewById(R.id.sensor_state);
				holder.iconView = (ImageView) convertView.findViewById(R.id.sensor_icon);
				convertView.setTag(holder);
			} else {
				holder = (SelectedItemHolder) convertView.getTag();
			}
			imageLoader.loadImage(selectedCloudInfos.get(position).getPhoto(), holder.iconView, new SelectTriggerAImageListener(this));
			try {
				holder.typeView.setText(new String(getSensorInfo(position).getName(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			holder.stateView.setText(selectedNames.get(position));
			// Both adapters share one row layout, so any drawables on the state text are cleared
			// for selected rows.
			holder.stateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			return convertView;
		}

		final class SelectedItemHolder {
			TextView typeView;
			TextView stateView;
			ImageView iconView;
		}
	}

	/**
	 * A "cont" sub sensor yields each integer from min to max inclusive, e.g. min 16 and max 30
	 * give 15 labels "16" to "30"; otherwise the names of its data entries are used. Any
	 * exception, a max below min included, is printed and null returned, and null also comes back
	 * when the type is not cont and data is null.
	 */
	static String[] getOptionNames(S1CloudSubSensorInfo old){
		String[] names = null;
		try {
			if(old.getType().equals("cont")){
				names = new String[Integer.parseInt(old.getMax()) - Integer.parseInt(old.getMin()) + 1];
				for(int i = 0; i < names.length; i++){
					names[i] = String.valueOf(Integer.parseInt(old.getMin()) + i);
				}
			}else if(old.getData() != null){
				names = new String[old.getData().size()];
				for(int i = 0; i < names.length; i++){
					names[i] = old.getData().get(i).getName();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return names;
	}
	/**
	 * Joins the labels of all sub sensors in list order, skipping data entries whose value parses
	 * to 0. Values of kept data entries go into selectedValues, which is cleared first. Range
	 * labels add nothing to selectedValues, so the two line up by position only when no cont sub
	 * sensor comes earlier. On an exception the labels gathered so far are returned, never null.
	 */
	String[] collectOptionNames(List<S1CloudSubSensorInfo> old){
		String[] names = null;
		selectedValues.clear();
		List<Object> tempList = new ArrayList<Object>();
		try {
			for(S1CloudSubSensorInfo sub : old){
				if(sub.getType().equals("cont")){
				for(int j = 0; j < Integer.parseInt(sub.getMax()) - Integer.parseInt(sub.getMin()) + 1; j++){
					tempList.add(String.valueOf(Integer.parseInt(sub.getMin()) + j));
				}
			}else if(sub.getData() != null){
				for(int j = 0; j < sub.getData().size(); j++){
					if(Integer.parseInt(sub.getData().get(j).getValue()) != 0){
						tempList.add(sub.getData().get(j).getName());
						selectedValues.add(sub.getData().get(j).getValue());
					}
				}
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		names = new String[tempList.size()];
		for(int j = 0; j < tempList.size(); j++){
			names[j] = (String)tempList.get(j);
		}
		return names;
	}
}
