/*
 * Lets the user pick a country as the app district from the platform's available locales, and
 * stores that choice in preferences. onCreate filters the locale list, removes duplicates and
 * sorts it. It then moves the saved district to the top and hands the list to DistrictAdapter,
 * which marks the row at selectedIndex. The locale list and selectedIndex are shared by the
 * adapter, changeDistrict and both tasks. QueryDistrictTask polls every known device. It either
 * lists in a dialog the devices whose reply does not start with "cn", or it starts
 * ResetNetworkTask, which rebuilds the network unit, re-registers stored devices, saves the
 * district and closes the screen.
 */
package com.norvidor.rmt.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.ScanDevice;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SelectDistrictActivity extends TitleActivity {
	
	private ListView districtList;
	
	private TextView confirmView;
	
	ArrayList<Locale> locales = new ArrayList<Locale>();   // locale列表,供adapter使用
	
	DistrictAdapter adapter;
	
	TextView hintView;
	
	SettingUnit settings;
	
	ManageDeviceDao manageDeviceDao;
	
	boolean firstDone = false;
	
	boolean secondDone = false;
	
	boolean thirdDone = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_district_layout);
		setTitle(R.string.set_user_district);
		
		this.settings = new SettingUnit(this);
		
		this.hintView = (TextView) findViewById(R.id.change_district_hint);
		this.districtList = (ListView) findViewById(R.id.district_list);
		this.confirmView = (TextView) findViewById(R.id.confirm_view);
		
		confirmView.setOnClickListener(new DistrictConfirmClickListener(this));
		districtList.setOnItemClickListener(new DistrictItemClickListener(this));
		
		// DistrictLoadTask runs on its own thread, in parallel with the locale loading below.
		new Thread(new DistrictLoadTask(this)).start();

	
		//加载所有Locales
		Locale[] availableLocaleList = Locale.getAvailableLocales();
		for (int i = 0; i < availableLocaleList.length; i++) {
			// Keeps only locales that have a non-empty country code of at most two characters and
			// a non-empty display name, and drops four listed codes. Language-only locales such as
			// plain "en" have an empty country and are skipped.
			if (!TextUtils.isEmpty(availableLocaleList[i].getCountry()) 
				&& availableLocaleList[i].getCountry().length() <= 2
				&& !TextUtils.isEmpty(availableLocaleList[i].getDisplayCountry())
				&& !availableLocaleList[i].getCountry().equals("RH")
				&& !availableLocaleList[i].getCountry().equals("CS")
				&& !availableLocaleList[i].getCountry().equals("YU")
				&& !availableLocaleList[i].getCountry().equals("NH")) {
				
				locales.add(availableLocaleList[i]);
			}
		}
		
		// Several locales share one country, for example en_US and es_US both give "US", so
		// duplicates are removed before sorting.
		removeDuplicateLocales(locales);
		
		Collections.sort(locales, new RegionCountryComparator(this));
				
		// Moves the saved district to index 0, the row marked by the initial selectedIndex of 0.
		// The break right after remove/add stops the for-each from continuing over a changed list,
		// which would throw ConcurrentModificationException. If nothing matches, the sorted order
		// stays.
		for (Locale locale : locales) {
			if (locale.getCountry().equals(settings.getAppDistrict())) {
				locales.remove(locale);
				locales.add(0, locale);
				break;
			}
		}
		
		adapter = new DistrictAdapter(locales);
		districtList.setAdapter(adapter);
	}

	/**
	 * Removes later entries whose country code and display country both equal an earlier entry, so
	 * the first occurrence is kept. The inner loop walks down from the end, so removing index j
	 * never shifts an index still to be checked. Example with an English default locale: [en_US,
	 * fr_FR, es_US] loses es_US when i=0, j=2, giving [en_US, fr_FR].
	 */
	private static void removeDuplicateLocales(ArrayList<Locale> locales) {
		for (int i = 0; i < locales.size() - 1; i++) {
			for (int j = locales.size() - 1; j > i; j--) {
				if (locales.get(j).getCountry().equals(locales.get(i).getCountry()) 
				&& locales.get(j).getDisplayCountry().equals(locales.get(i).getDisplayCountry())) {
					locales.remove(j);
				}
			}
		}
	}
	
	/**
	 * Index into locales of the marked row. As a field it starts at 0, and the adapter,
	 * changeDistrict and both tasks all read it.
	 */
	int selectedIndex;
	
	/**
	 * Shows each locale as "display country (code)", with the check image only on the row at
	 * selectedIndex. getItemId returns 0 for every row.
	 */
	final class DistrictAdapter extends BaseAdapter {

		private ArrayList<Locale>  locales;
		
		public DistrictAdapter( ArrayList<Locale> locales) {
			this.locales = locales;
		}
		
		@Override
		public int getCount() {
			return locales.size();
		}

		@Override
		public Object getItem(int position) {
			return getLocale(position);
		}
		
		private Locale getLocale(int position) {
			return locales.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder = null;
			
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(SelectDistrictActivity.this, 
						R.layout.select_switch_on_off_item_layout, null);
				
				viewHolder.nameView = (TextView)convertView.findViewById(R.id.item_name);
				viewHolder.switchButton = (ImageButton)convertView.findViewById(R.id.btn_switch);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			
			viewHolder.switchButton.setBackgroundResource(R.drawable.select);
			viewHolder.nameView.setText(getLocale(position).getDisplayCountry() 
					+ " (" + getLocale(position).getCountry() + ")");
			// Visibility is set in both branches because a recycled row may still show the mark
			// from the position it held before.
			if (selectedIndex == position) {
				viewHolder.switchButton.setVisibility(View.VISIBLE);
			} else {
				viewHolder.switchButton.setVisibility(View.GONE);
			}
			
			return convertView;
		}
		
		final class ViewHolder {
			TextView nameView;
			ImageButton switchButton;
		}
	}
	
	/** Saves the selected district and its language; no network reset is needed outside CN. */
	final void changeDistrict() {
		settings.prefs.edit().putString("app_district", locales.get(selectedIndex).getCountry())
				.putString("app_district_language", locales.get(selectedIndex).getLanguage()).commit();
		settings.saveAppVersion();
	}

	/**
	 * Raw AsyncTask: doInBackground returns null, which onPostExecute casts to Void. It shows a
	 * progress dialog, rebuilds the network unit and device registrations off the main thread,
	 * then stores the selected district and language and finishes the activity.
	 */
	@SuppressWarnings("rawtypes")
	final class ResetNetworkTask extends AsyncTask {

		private MyProgressDialog progressDialog;
		
		@Override
		protected Object doInBackground(Object... params) {
			return resetNetworkLibs();
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute((Void)result);
			progressDialog.dismiss();
			SharedPreferences.Editor districtEditor = settings.prefs.edit();
			districtEditor.putString("app_district", locales.get(selectedIndex).getCountry());
			districtEditor.commit();
			SharedPreferences.Editor languageEditor = settings.prefs.edit();
			languageEditor.putString("app_district_language", locales.get(selectedIndex).getLanguage());
			languageEditor.commit();
			settings.saveAppVersion();
			finish();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.show(SelectDistrictActivity.this);
			MyProgressDialog.setMessage(R.string.in_reseting_network_libs);
			progressDialog.show();
		}
		
		/**
		 * Tears down the shared network unit and waits 3 seconds, then initialises it again. It
		 * reloads the device list from the database, adds each device to the unit, and waits
		 * another 3 seconds, so the dialog stays up at least 6 seconds. A SQLException is logged
		 * and the second wait still runs.
		 */
		private Void resetNetworkLibs() {
			if (RmtApplaction.networkUnit != null) {
				RmtApplaction.networkUnit.networkDestory();
				RmtApplaction.networkUnit = null;
			}
			
			try {
				Thread.sleep(3 * 1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
			// Initialises through initBlSdk when no unit is present at this point; otherwise it
			// restarts the existing one.
			if (RmtApplaction.networkUnit == null) {
				mApplication.initBlSdk();
			} else {
				RmtApplaction.networkUnit.networkRestart();
			}
			
			try {
				ManageDeviceDao deviceDao = new ManageDeviceDao(getHelper());
				RmtApplaction.deviceList.clear();
				RmtApplaction.deviceList.addAll(deviceDao.queryForAll());
				
				ScanDevice scanDevice = new ScanDevice();
				for (ManageDevice manageDevice : RmtApplaction.deviceList) {
					scanDevice.deviceName = manageDevice.getActualDeviceName();
					scanDevice.deviceType = manageDevice.getDeviceType();
					scanDevice.id = manageDevice.getTerminalId();
					scanDevice.lock = manageDevice.getDeviceLock();
					scanDevice.mac = manageDevice.getDeviceMac();
					scanDevice.password = manageDevice.getDevicePassword();
					scanDevice.publicKey = manageDevice.getPublicKey();
					scanDevice.subDevice = (short) manageDevice.getSubDevice();
					
					RmtApplaction.networkUnit.addDevice(scanDevice);
				}
			} catch (SQLException e) {
				Log.e(getPackageName(), e.getMessage(), e);
			}
			
			try {
				Thread.sleep(3 * 1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
			return null;
		}
	}
	

	/**
	 * Collects devices that answer with result code 0 and data not starting with "cn". Devices
	 * with no reply or a non-zero code are left out of the list.
	 */
	@SuppressWarnings("rawtypes")
	final class QueryDistrictTask extends AsyncTask {

		private List<ManageDevice> pendingDeviceList = new ArrayList<ManageDevice>();  
		
		private MyProgressDialog progressDialog;
		
		@Override
		protected Object doInBackground(Object... params) {
			List<ManageDevice> devices = new ArrayList<ManageDevice>();
			// Iterates over a copy so that changes to the shared device list during the network
			// calls do not affect this loop.
			devices.addAll(RmtApplaction.deviceList);
				
			for (int i = 0; i < devices.size(); i++) {
				ManageDevice device = devices.get(i);
				
				SendDataResultInfo resultInfo = RmtApplaction.networkUnit.oldSendData(device.getDeviceMac(), 
						null, (short)0x2c, 0x01, 0x03, 0x03);
				if (resultInfo != null && resultInfo.resultCode == 0) {
					Log.e("QuerDeviceDistrictTask", "" + new String(resultInfo.data));
					if (!new String(resultInfo.data).startsWith("cn")) {
						pendingDeviceList.add(device);
					}
				}
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute((Void)result);
			progressDialog.dismiss();
			
			// If any device was collected, their names are listed one per line under a hint, and
			// DistrictMenuClickListener handles the answer. Otherwise the network reset starts at
			// once.
			if (!pendingDeviceList.isEmpty()) {
				StringBuffer sb = new StringBuffer();
				for (ManageDevice manageDevice : pendingDeviceList) {
					sb.append("\n").append(manageDevice.getDeviceName());
				}
				TextView textView = new TextView(SelectDistrictActivity.this);
				textView.setText(getString(R.string.pleae_reset_device_list) + sb);
				textView.setGravity(Gravity.LEFT | Gravity.TOP);
				textView.setTextColor(getResources().getColor(R.color.eair_text_black));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
				AlertDialogs.showCustomView(
						SelectDistrictActivity.this, 
						R.string.hint,
						textView,
						new DistrictMenuClickListener(SelectDistrictActivity.this), 
						true, true, 
						getString(R.string.yes), 
						getString(R.string.cancel)).setCancelable(true);
			} else {
				new ResetNetworkTask().execute();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.show(SelectDistrictActivity.this);
			MyProgressDialog.setMessage(R.string.setting);
			progressDialog.show();
		}
	}
}
