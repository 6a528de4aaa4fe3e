/*
 * Shows one S1 sensor from the INTENT_ACTION extra and lets the user change a use index, shown
 * from placeNames, and an apply index, shown from useNames. onCreate fills the labels, chooses
 * visible rows by product id and starts a cloud query. Child screens return new index and name
 * pairs through onActivityResult under request codes 1 and 2. SaveSensorUseTask sends both indices
 * to the device and on success returns the updated sensor to the caller.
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
import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.data.S1Constant;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;

/**
 * This activity is used viewing S1 sensor information<br>
 * 安防传感的操作界面<br>
 */
public class S1SensorDeviceInfoActivity extends TitleActivity {

	/**
	 * May be null, in which case onCreate sets up nothing sensor-specific; SaveSensorUseTask reads
	 * it without a check.
	 */
	S1SensorInfo sensorInfo;
	private S1SensorUnit sensorUnit;
	private BLNetworkDataParse dataParser;
	private ManageDevice device;

	TextView vendorNameView;
	TextView typeView;
	TextView idView;
	private RelativeLayout warningLayout;
	private TextView warningSepView;
	private TextView warningSep2View;
	private LinearLayout placeLayout;
	private RelativeLayout thingsLayout;
	private LinearLayout usedLayout;
	private TextView useView;
	private TextView applyView;

	private String[] placeNames;
	private String[] useNames;

	/**
	 * 1-based positions in the name arrays, with 0 shown as the last array entry.
	 */
	private int useIndex;
	private int applyIndex;
	private String useName;
	private String applyName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s1_accessories_layout);
		setTitle(R.string.device_info, R.color.white);
		setBackVisible(R.drawable.back_white, R.color.white);

		placeNames = getResources().getStringArray(R.array.s1_place_array);
		useNames = getResources().getStringArray(R.array.s1_use_array);

		sensorInfo = (S1SensorInfo) getIntent().getSerializableExtra("INTENT_ACTION");
		sensorUnit = new S1SensorUnit(this);
		dataParser = BLNetworkDataParse.getInstance();
		device = RmtApplaction.currentDevice;

		vendorNameView = (TextView) findViewById(R.id.s1_vender_name_view);
		typeView = (TextView) findViewById(R.id.s1_accessories_type_view);
		idView = (TextView) findViewById(R.id.s1_accessories_id);
		warningLayout = (RelativeLayout) findViewById(R.id.at_home_warning_layout);
		warningSepView = (TextView) findViewById(R.id.warning_sep);
		warningSep2View = (TextView) findViewById(R.id.warning_sep2);
		usedLayout = (LinearLayout) findViewById(R.id.used_layout);
		useView = (TextView) findViewById(R.id.be_used);
		applyView = (TextView) findViewById(R.id.be_apply);

		placeLayout = (LinearLayout) findViewById(R.id.place_layout);
		thingsLayout = (RelativeLayout) findViewById(R.id.things_layout);

		placeLayout.setOnClickListener(new S1SensorDeviceUsedPartsClick(this));
		thingsLayout.setOnClickListener(new S1SensorDeviceApplyPartsClick(this));
		setRightButtonOnClick(R.string.save, R.color.white, new S1SensorDeviceRefreshClick(this));

		// The warning row and its separator are hidden for every sensor type.
		warningLayout.setVisibility(View.GONE);
		warningSepView.setVisibility(View.GONE);

		if (sensorInfo != null) {
			// Door sensors show the used row and keep the things row, remote controls change
			// nothing, and any other type shows the used row and hides the things row.
			if (sensorInfo.getProduct_id() == S1Constant.S1SensorType.DOOR) {
				usedLayout.setVisibility(View.VISIBLE);
			} else if (sensorInfo.getProduct_id() == S1Constant.S1SensorType.REMOTE_CONTROL) {

			} else {
				usedLayout.setVisibility(View.VISIBLE);
				thingsLayout.setVisibility(View.GONE);
			}

			useIndex = sensorInfo.getUse();
			applyIndex = sensorInfo.getApply();
			// use 2 shows placeNames[1] and 0 shows the last name; a value above the array length
			// throws, so stored values must stay within 0..length.
			if(sensorInfo.getUse() != 0){
				useView.setText(placeNames[sensorInfo.getUse() - 1]);
			}else{
				useView.setText(placeNames[placeNames.length - 1]);
			}
			if(sensorInfo.getApply() != 0){
				applyView.setText(useNames[sensorInfo.getApply() - 1]);
			} else {
				applyView.setText(useNames[useNames.length - 1]);
			}
			sensorUnit.querySensorInfo(sensorInfo, new S1SensorDeviceInfoCloudCallback(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (RESULT_OK == resultCode) {
			// The picker's INTENT_INDEX is kept as is and sent unchanged by SaveSensorUseTask; the
			// name is only displayed.
			if (requestCode == 1) {
				useName = data.getStringExtra("INTENT_NAME");
				// A missing extra gives 0. useIndex and applyIndex start at the sensor's values.
				useIndex = data.getIntExtra("INTENT_INDEX", 0);
				useView.setText(useName);
			}
			if (requestCode == 2) {
				applyName = data.getStringExtra("INTENT_NAME");
				applyIndex = data.getIntExtra("INTENT_INDEX", 0);
				applyView.setText(applyName);
			}
		}
	}

	/**
	 * Only the encode and send run on a background thread; the dialog and the result handling run
	 * on the UI thread.
	 */
	final class SaveSensorUseTask extends AsyncTask<Object, Object, SendDataResultInfo> {
		MyProgressDialog progressDialog;

		@Override
		public void onPreExecute() {
			progressDialog = MyProgressDialog.show(S1SensorDeviceInfoActivity.this);
			MyProgressDialog.setMessage(R.string.saving);
			progressDialog.show();
		}

		@Override
		protected SendDataResultInfo doInBackground(Object... params) {
			S1SensorUseInfo useInfo = new S1SensorUseInfo();
			// The sensor index picks the target, and both current indices are sent even when only
			// one was changed.
			useInfo.setIndex(sensorInfo.getIndex());
			useInfo.setUse(useIndex);
			useInfo.setApply(applyIndex);
			byte[] out = dataParser.s1SetSensorUseInfo(useInfo);
			return RmtApplaction.networkUnit.sendData(device.getDeviceMac(), out, 2, 3, 2);
		}

		@Override
		protected void onPostExecute(SendDataResultInfo result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A null result shows the network error. On resultCode 0 sensorInfo takes the new
			// indices and goes back to the caller with RESULT_OK. A failure leaves it unchanged
			// and keeps the screen open with the text from ErrorCodeMessages.
			if (result == null) {
				AppHelper.showToastRes(S1SensorDeviceInfoActivity.this, R.string.err_network);
			} else {
				if (result.resultCode == 0) {
					AppHelper.showToastRes(S1SensorDeviceInfoActivity.this, R.string.save_success);
					sensorInfo.setApply(applyIndex);
					sensorInfo.setUse(useIndex);
					Intent data = new Intent();
					data.putExtra("INTENT_ACTION", sensorInfo);
					setResult(RESULT_OK, data);
					finish();
				} else {
					AppHelper.showToast(S1SensorDeviceInfoActivity.this, ErrorCodeMessages.getErrorMessage(S1SensorDeviceInfoActivity.this, result.resultCode));
				}

			}

		}
	}
}
