/*
 * Shows what is bound to one source key of the current device and offers the services that can be
 * bound to it. onCreate takes the key from "INTENT_ACTION", shows the bound entry's name with an
 * icon chosen from its url, titles the page with the key's display name, and shows the Qingting
 * row only from firmware 71. While the activity is resumed, a Timer runs a BindSourceQueryTask 2 s
 * after resume and then every 3 s. queryDeviceInfo replaces deviceInfo only when a reply parses. A
 * Baidu authorization result saves the token and opens the bind dialog for a Baidu source.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.common.UserInfoUnit;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.net.data.M1QueryDeviceInfoResult;
import com.norvidor.rmt.net.data.M1QueryInfoParam;
import com.norvidor.rmt.udp.JSONScoketAccessor;

import java.util.Timer;

public class M1BindSoureListActivity extends TitleActivity {

	private LinearLayout currentSourceLayout;

	private RelativeLayout netSourceLayout;
	private RelativeLayout sdSourceLayout;
	private RelativeLayout baiduSourceLayout;
	private RelativeLayout xiamiSourceLayout;
	private RelativeLayout ximaLayout;
	private RelativeLayout qingtingLayout;
	
	private TextView currentSourceName;

	private TextView selectBoundSourceName;

	JSONScoketAccessor socketAccessor;

	String sourceKey;

	/**
	 * Taken from RmtApplaction.currentDevice once in onCreate and used for every request.
	 */
	ManageDevice device;
	
	/**
	 * Starts as the device's cached result; queryDeviceInfo replaces it only with a non-null
	 * parsed reply.
	 */
	M1QueryDeviceInfoResult deviceInfo;
	
	/**
	 * Non-null only between onResume and onPause. The null check in onResume keeps a second timer
	 * from starting.
	 */
	private Timer pollTimer;

	/**
	 * Sets the command on the caller's param, sends it to the stored device and parses the reply
	 * as M1QueryDeviceInfoResult. A null result or any exception leaves deviceInfo as it was.
	 */
	static void queryDeviceInfo(M1BindSoureListActivity activity, M1QueryInfoParam param) {
		try {
			param.setCommand("request-dev");
			M1QueryDeviceInfoResult result = activity.socketAccessor.sendAndParse(activity.device, param, M1QueryDeviceInfoResult.class);
			if ( result != null ) {
				activity.deviceInfo = result;
			}
		} catch (Exception e) {
			// a failed poll keeps the last known device info
		}
	}

	/**
	 * Passes the same source key on as "INTENT_ACTION", so the started page works on the same key.
	 */
	static void startSourceActivity(M1BindSoureListActivity activity, Class activityClass) {
		Intent intent = new Intent();
		intent.setClass(activity, activityClass);
		intent.putExtra("INTENT_ACTION", activity.sourceKey);
		activity.startActivity(intent);
	}

	/**
	 * Request code 1 is the value onActivityResult checks before it reads the token.
	 */
	static void startBaiduAuth(M1BindSoureListActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, BaiduAuthActivity.class);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.soure_list_layout);

		setBackVisible(R.drawable.m1_back, R.color.m1_orange);
		
		device = RmtApplaction.currentDevice;

		deviceInfo = device.getM1Info().getM1QueryDeviceInfoResult();
		
		socketAccessor = new JSONScoketAccessor(this);

		sourceKey = getIntent().getStringExtra("INTENT_ACTION");

		currentSourceLayout = (LinearLayout) findViewById(R.id.current_source_layout);

		baiduSourceLayout = (RelativeLayout) findViewById(R.id.layout_baidu_source);
		netSourceLayout = (RelativeLayout) findViewById(R.id.layout_net_source);
		sdSourceLayout = (RelativeLayout) findViewById(R.id.layout_sd_source);
		xiamiSourceLayout = (RelativeLayout) findViewById(R.id.layout_xiami_source);
		ximaLayout = (RelativeLayout) findViewById(R.id.layout_xima);
		qingtingLayout = (RelativeLayout) findViewById(R.id.layout_qingting);

		currentSourceName = (TextView) findViewById(R.id.current_sourcr_name);
		selectBoundSourceName = (TextView) findViewById(R.id.select_bound_source_name);

		xiamiSourceLayout.setOnClickListener(new BindSourceXiaMiClickListener(this));
		ximaLayout.setOnClickListener(new BindSourceXimalayaClickListener(this));
		qingtingLayout.setOnClickListener(new BindSourceQtFmClickListener(this));
		netSourceLayout.setOnClickListener(new BindSourceRadioClickListener(this));
		sdSourceLayout.setOnClickListener(new BindSourceSdClickListener(this));
		baiduSourceLayout.setOnClickListener(new BindSourceRefreshClickListener(this));

		BindSoureInfo selectSource = null;
		
		String key = sourceKey;
		
		// Takes the first bound entry whose source equals the key. When no entry matches, the
		// current-source block is hidden.
		for (BindSoureInfo bindSoureInfo : device.getM1Info().getM1BindSourceResult().getMap()) {
			
			if ( bindSoureInfo.getSource().equals(key) ) {
				
				selectSource = bindSoureInfo;
				break;
			}
		}
		
		if ( selectSource != null ) {
			
			currentSourceLayout.setVisibility(View.VISIBLE);
			
			currentSourceName.setText(selectSource.getName());

			// Only the first matching marker sets the icon, so the order of checks matters. For
			// example, a url holding "CLOUD:BAIDU" gets the Baidu icon. A url with no marker
			// leaves the icon unchanged.
			if (selectSource.getUrl().contains("SD:")) {
				currentSourceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m1_sd_small, 0, 0, 0);
			} else if (selectSource.getUrl().contains("CLOUD:BAIDU")) {
				currentSourceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m1_baidu_small, 0, 0, 0);
			} else if (selectSource.getUrl().contains("IR:")) {
				currentSourceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m1_video_small, 0, 0, 0);
			} else if (selectSource.getUrl().contains("XIAMI:")) {
				currentSourceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.m1_xiami_small, 0, 0, 0);
			} else if (selectSource.getUrl().contains("XIMALAYA:")) {
				currentSourceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.himalaya, 0, 0, 0);
			} else if (selectSource.getUrl().contains("QINGTING:")) {
				currentSourceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qt_fm, 0, 0, 0);
			}

		} else {
			currentSourceLayout.setVisibility(View.GONE);
		}
		

		String key2 = sourceKey;

		String[] sources;
		
		if ( RmtApplaction.settingUnit.getLocalVersion(device.getDeviceMac()) >= 71 ) {
			
			sources = getResources().getStringArray(R.array.m1_source_v71_array);
		} else {
			sources = getResources().getStringArray(R.array.m1_source_array);
		}
		
		// A key missing from SOURCE_ARRAY falls back to the first name.
		int cursor = 0;

		for (int i = 0; i < M1Constat.SOURCE_ARRAY.length; i++) {
			if ( key2.equals(M1Constat.SOURCE_ARRAY[i]) ) {
				cursor = i;
				break;
			}
		}
		
		String pageName = sources[cursor];
		
		setTitle(pageName);

		// Fills the format string with the music label and the source's display name.
		selectBoundSourceName.setText(getString(R.string.format_m1_bound_source, getString(R.string.music), pageName));

		if ( RmtApplaction.settingUnit.getLocalVersion(device.getDeviceMac()) >= 71 ) {
			
			qingtingLayout.setVisibility(View.VISIBLE);
			
		} else {
			qingtingLayout.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onResume() {
		
		super.onResume();
		
		// A new param is built on each resume, but it is used only when a new timer is created.
		M1QueryInfoParam param = new M1QueryInfoParam();
		
		if ( pollTimer == null ) {
			pollTimer = new Timer();
			// The first run comes 2000 ms after resume and later runs come every 3000 ms, on the
			// Timer's own thread.
			pollTimer.schedule(new BindSourceQueryTask(this, param), 2 * 1000, 3 * 1000);
		}
	}

	@Override
	public void onPause() {
		
		super.onPause();
		
		if ( pollTimer != null ) {
			// A cancelled Timer cannot be scheduled again, so the field is cleared to let the next
			// onResume make a new one.
			pollTimer.cancel();
			pollTimer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			if (requestCode == 1) {

				String token = data.getStringExtra("INTENT_TOKEN");

				// An empty or missing token ends here, with nothing saved and no dialog.
				if ( !TextUtils.isEmpty(token) ) {

					UserInfoUnit userInfoUnit = RmtApplaction.userInfoUnit;
					// The token is committed to preferences and also set on the in-memory field,
					// so both hold the same value.
					SharedPreferences.Editor editor = userInfoUnit.userPrefs.edit();
					editor.putString("m1BaiduToken", token);
					editor.commit();
					userInfoUnit.m1BaiduToken = token;
				
					BindSoureInfo soureInfo = new BindSoureInfo();
					soureInfo.setName(getString(R.string.source_baidu));
					soureInfo.setPbType(M1Constat.PBType.PLAY_LIST);
					soureInfo.setSource(sourceKey);
					// The url contains "CLOUD:BAIDU", which is the marker onCreate checks to show
					// the Baidu icon.
					soureInfo.setUrl(String.format("CLOUD:BAIDU/app/SampleApp_MS1/MUSIC:%s",token));

					M1BoundUnit unit = new M1BoundUnit(this);

					unit.showBoundSourceDialog(RmtApplaction.currentDevice, soureInfo);

				}
			}
		}
	}
}
