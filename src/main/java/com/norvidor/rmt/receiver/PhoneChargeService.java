/*
 * Switches off each device marked for phone charging and then shuts itself down. Each start
 * command opens the ORMLite helper and DAOs, then launches an AsyncTask. In the background, the
 * task loads the charge records flagged as set and looks up each record's device by MAC. It
 * registers that device with the shared network unit and sends a switch command with state 0 plus
 * an electricity-protection setting. When the task finishes, the network unit is torn down unless
 * the app is running, and stopSelf leads to onDestroy, which releases the helper.
 */
package com.norvidor.rmt.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkunit.BLNetworkUnit;
import cn.com.broadlink.blnetworkunit.ScanDevice;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SpminiPhoneChargeDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PhoneChargeService extends Service {

	public DatabaseHelper mHelper ;
	private SpminiPhoneChargeDataDao mSpminiPhoneChargeDataDao;
	private ManageDeviceDao mManageDeviceDao;
	private BLNetworkDataParse mBlNetworkDataParse;
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		init();
		setSpminiPowerOff();
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Each member is created only when it is null, so repeated start commands reuse the same
	 * helper and DAOs. If a DAO constructor throws, the exception is only printed and that DAO
	 * stays null.
	 */
	private void init() {
		mBlNetworkDataParse = BLNetworkDataParse.getInstance();
		if(mHelper==null){
			mHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
		}
		try {
			if(mSpminiPhoneChargeDataDao==null){
				mSpminiPhoneChargeDataDao = new SpminiPhoneChargeDataDao(mHelper);
			}
			if(mManageDeviceDao==null){
				mManageDeviceDao = new ManageDeviceDao(mHelper);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void setSpminiPowerOff() {
		new SpMiniSwitchControlTask().execute();
	}

	/**
	 * Creates the shared network unit on first use or restarts an existing one. It is called once
	 * for each matched device inside the task's loop.
	 */
	private void initNetWork() {
        if (RmtApplaction.networkUnit == null) {
            RmtApplaction.networkUnit = BLNetworkUnit
                    .getInstanceBlNetworkUnit(this);
        } else {
            RmtApplaction.networkUnit.networkRestart();
        }
    }
	/**
	 * The unit is destroyed only when the app is not running, so an app in use keeps its
	 * connection. Nulling the field makes the next initNetWork create a fresh instance.
	 */
	private void closeNetWork(){
		if(!RmtApplaction.isRunning && RmtApplaction.networkUnit != null){
			RmtApplaction.networkUnit.networkDestory();
			RmtApplaction.networkUnit = null;
		}
	}
	
	/**
	 * Copies the stored device's identity, lock and key fields into a ScanDevice, so the network
	 * unit can address the device by MAC in sendData.
	 */
	private void initDevice(ManageDevice manageDevice) {
		ScanDevice dev = new ScanDevice();
		dev.deviceName = manageDevice.getActualDeviceName();
		dev.deviceType = manageDevice.getDeviceType();
		dev.id = manageDevice.getTerminalId();
		dev.lock = manageDevice.getDeviceLock();
		dev.mac = manageDevice.getDeviceMac();
		dev.password = manageDevice.getDevicePassword();
		dev.publicKey = manageDevice.getPublicKey();
		dev.subDevice = (short) manageDevice.getSubDevice();
		RmtApplaction.networkUnit.addDevice(dev);
	}
	@Override
	public void onDestroy() {
		if(mHelper!=null){
			OpenHelperManager.releaseHelper();
			mHelper = null;
		}
		super.onDestroy();
	}
	
	class SpMiniSwitchControlTask extends
			AsyncTask<Void, Void, SendDataResultInfo> {
		@Override
		protected SendDataResultInfo doInBackground(Void... params) {
			SendDataResultInfo dataInfo = null;
			try {
				List<SpminiPhoneChargeData> spchargeData = new ArrayList<SpminiPhoneChargeData>();
				spchargeData.addAll(mSpminiPhoneChargeDataDao.querySpminiPhoneChargeByIsSetPhoneCharge(true));
				for (SpminiPhoneChargeData spminiPhoneChargeData : spchargeData) {
					ManageDevice manageDevice = mManageDeviceDao.getDeviceByMac(spminiPhoneChargeData.getMac());
					if(manageDevice!=null){
						initNetWork();
						initDevice(manageDevice);
						byte[] switchControlBytes = mBlNetworkDataParse.BLSP2SwitchControlBytes(0);
						RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), switchControlBytes, 2, 3, 2);
						// The protection duration 3 * 60 * 60 evaluates to 10800, written as hours
						// times minutes times seconds.
						byte[] setEleProtect = mBlNetworkDataParse.spminiSetEleProtect(0, 3 * 60 * 60);
						RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), setEleProtect, 2, 3, 2);
						// Clearing the flag and saving with createOrUpdate writes the change back
						// to this record's row.
						spminiPhoneChargeData.setSetEleProtect(false);
						mSpminiPhoneChargeDataDao.createOrUpdate(spminiPhoneChargeData);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return dataInfo;
		}

		@Override
		protected void onPostExecute(SendDataResultInfo result) {
			super.onPostExecute(result);
			// Runs on the main thread after the loop ends, including when a SQLException cut the
			// loop short.
			closeNetWork();
			stopSelf();
		}
	}
}
