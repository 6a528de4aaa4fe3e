/*
 * Shows and saves the details of one S1 sensor: its name, its place of use and what it is applied
 * to. The sensor and its cloud product record arrive as serializable intent extras, and initView
 * fills the rows from them and hides rows by product id. Results for request codes 1, 2 and 3 come
 * back through onActivityResult, which updates useIndex, applyIndex or the whole sensorInfo.
 * PartsSaveTask sends the use info and, only if that succeeds, the sensor's protect value, then
 * opens S1HomeActivity on success.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkdataparse.S1SensorUseInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;

public class S1SetPartsInfoActivity extends TitleActivity {

	private BLNetworkDataParse dataParser;
	private ManageDevice device;
	/**
	 * May be null. When present, it supplies the name and type text and the product id used to
	 * hide rows.
	 */
	private S1CloudSensorInfo cloudSensorInfo;
	/**
	 * Replaced by a request-code-3 result; the save reads its index and protect value.
	 */
	S1SensorInfo sensorInfo;

	private RelativeLayout nameLayout;
	private RelativeLayout usedPlaceLayout;
	private RelativeLayout usedThingsLayout;
	private LinearLayout useAndApplyLayout;

	private TextView typeView;
	private TextView nameView;
	private TextView usedPlaceView;
	private TextView usedThingsView;

	private String useName;
	private String applyName;
	/**
	 * Both stay 0 when no sensorInfo extra was given; otherwise initView copies the sensor's
	 * values in.
	 */
	private int useIndex;
	private int applyIndex;

	private String[] placeOptions;
	private String[] useOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s1_set_accessories_info_layout);
		setTitle(R.string.s1_set_accessories, R.color.white);

		dataParser = BLNetworkDataParse.getInstance();
		// INTENT_ACTION carries the sensor and INTENT_INDEX the cloud record. A missing extra
		// gives null.
		sensorInfo = (S1SensorInfo) getIntent().getSerializableExtra("INTENT_ACTION");
		cloudSensorInfo = (S1CloudSensorInfo) getIntent().getSerializableExtra("INTENT_INDEX");
		device = RmtApplaction.currentDevice;

		placeOptions = getResources().getStringArray(R.array.s1_place_array);
		useOptions = getResources().getStringArray(R.array.s1_use_array);

		initView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results count. Codes 1 and 2 keep a display name and an index that defaults to 0
		// when the extra is missing, and code 3 replaces the sensor.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// Code 1 sets use, shown in the place row; code 2 below sets apply, shown in the
				// things row.
				useName = data.getStringExtra("INTENT_NAME");
				useIndex = data.getIntExtra("INTENT_INDEX", 0);
				usedPlaceView.setText(useName);
			}
			if (requestCode == 2) {
				applyName = data.getStringExtra("INTENT_NAME");
				applyIndex = data.getIntExtra("INTENT_INDEX", 0);
				usedThingsView.setText(applyName);
			}
			if (requestCode == 3) {
				// PartsSaveTask reads its index and protect value from this new sensor object.
				sensorInfo = (S1SensorInfo) data.getSerializableExtra("INTENT_ACTION");
				try {
					nameView.setText(new String(sensorInfo.getName(), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void initView() {
		nameLayout = (RelativeLayout) this.findViewById(R.id.accessories_name_layout);
		usedPlaceLayout = (RelativeLayout) this.findViewById(R.id.used_place_layout);
		usedThingsLayout = (RelativeLayout) this.findViewById(R.id.used_things_layout);
		useAndApplyLayout = (LinearLayout) this.findViewById(R.id.use_and_apply_layout);

		nameView = (TextView) this.findViewById(R.id.accessories_name_view);
		typeView = (TextView) this.findViewById(R.id.accessories_type_view);
		usedPlaceView = (TextView) this.findViewById(R.id.used_place);
		usedThingsView = (TextView) this.findViewById(R.id.used_things);

		setLeftButtonOnClick(R.string.last_step, new PartsInfoCancelClick(this));
		nameLayout.setOnClickListener(new PartsEditNameClick(this));
		usedPlaceLayout.setOnClickListener(new PartsBeUsedClick(this));
		usedThingsLayout.setOnClickListener(new PartsBeAppliedClick(this));
		setRightButtonOnClick(R.string.save, R.color.white, new PartsSaveClick(this));

		// The product name fills both the name and type rows; a stored sensor name set below
		// overrides the name row.
		if (cloudSensorInfo != null) {
			nameView.setText(cloudSensorInfo.getProduct_name());
			typeView.setText(cloudSensorInfo.getProduct_name());
		}

		if (sensorInfo != null) {
			// A null or empty name leaves the product name in place.
			if (sensorInfo.getName() != null && sensorInfo.getName().length > 0) {
				try {
					nameView.setText(new String(sensorInfo.getName(), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			useIndex = sensorInfo.getUse();
			applyIndex = sensorInfo.getApply();

			// Product id 145 hides both use rows, any id other than 49 hides only the applied row,
			// and 49 keeps both. No rows are hidden when cloudSensorInfo is null. The id string
			// must parse as an int, or parseInt throws.
			if (cloudSensorInfo != null && Integer.parseInt(cloudSensorInfo.getProduct_id()) == 145) {
				useAndApplyLayout.setVisibility(View.GONE);
			} else if (cloudSensorInfo != null && Integer.parseInt(cloudSensorInfo.getProduct_id()) != 49) {
				usedThingsLayout.setVisibility(View.GONE);
			}

			// Values are 1-based, with 0 meaning the last array entry: use 3 shows placeOptions[2]
			// and use 0 shows the last place. The value must therefore stay between 0 and the
			// array length.
			if (sensorInfo.getUse() != 0) {
				usedPlaceView.setText(placeOptions[sensorInfo.getUse() - 1]);
			} else {
				usedPlaceView.setText(placeOptions[placeOptions.length - 1]);
			}

			// Same mapping for apply into useOptions.
			if (sensorInfo.getApply() != 0) {
				usedThingsView.setText(useOptions[sensorInfo.getApply() - 1]);
			} else {
				usedThingsView.setText(useOptions[useOptions.length - 1]);
			}

		}

	}

	/**
	 * Saves off the UI thread with a progress dialog shown before it runs and dismissed once it
	 * finishes.
	 */
	class PartsSaveTask extends AsyncTask {

		MyProgressDialog progressDialog;

		@Override
		protected Object doInBackground(Object... params) {

			S1SensorUseInfo sensorUse = new S1SensorUseInfo();
			sensorUse.setIndex(sensorInfo.getIndex());
			// useIndex and applyIndex keep the sensor's stored values unless a picker returned a
			// value.
			sensorUse.setUse(useIndex);
			sensorUse.setApply(applyIndex);

			byte[] saveUseAndApplyPacket = dataParser.s1SetSensorUseInfo(sensorUse);
			SendDataResultInfo resultSet = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), saveUseAndApplyPacket, 2, 3, 2);

			// The protect value is sent only after the use info returns code 0. The returned
			// result is from the last send made, so a failure in the first send skips the second.
			if (resultSet != null && resultSet.resultCode == 0) {
				byte[] saveSensorProtectPacket = dataParser.s1SetSensorProtect(sensorInfo.getIndex(), sensorInfo.getProtect());
				resultSet = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), saveSensorProtectPacket, 2, 3, 2);
			}

			return resultSet;
		}

		@Override
		protected void onPostExecute(Object result) {

			SendDataResultInfo resultInfo = (SendDataResultInfo) result;
			super.onPostExecute(resultInfo);
			progressDialog.dismiss();
			// Null shows the network error, code 0 a success message, and any other code its
			// message from ErrorCodeMessages.
			if (resultInfo == null) {
				AppHelper.showToastRes(S1SetPartsInfoActivity.this, R.string.err_network);
			} else if (resultInfo.resultCode == 0) {
				AppHelper.showToastRes(S1SetPartsInfoActivity.this, R.string.save_success);
				Intent intent = new Intent();
				// Success opens S1HomeActivity without finishing this screen.
				intent.setClass(S1SetPartsInfoActivity.this, S1HomeActivity.class);
				startActivity(intent);
			} else {
				AppHelper.showToast(S1SetPartsInfoActivity.this, ErrorCodeMessages.getErrorMessage(S1SetPartsInfoActivity.this, resultInfo.resultCode));
			}

		}

		@Override
		public void onPreExecute() {
			progressDialog = MyProgressDialog.show(S1SetPartsInfoActivity.this);
			MyProgressDialog.setMessage(R.string.saving);
			progressDialog.show();

		}

	}

}
