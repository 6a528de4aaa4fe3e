/*
 * Watches battery-change broadcasts and keeps the highest integer percentage seen in an instance
 * field. At a full 100% it queries the database for phone-charge records flagged as set, and if
 * any exist it starts PhoneChargeService and keeps that Intent. A later reading below the peak
 * stops the service through the same Intent and clears it.
 */
package com.norvidor.rmt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.SpminiPhoneChargeDataDao;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.List;

/**
 * Starts PhoneChargeService at 100% battery and stops it once the level drops below the highest
 * reading.
 */
public class BatteryBroadcastReceive extends BroadcastReceiver {
	
	/**
	 * Highest percentage this instance has seen; it starts at 0, so any positive first reading
	 * replaces it.
	 */
	private int oldBattery;
	/**
	 * Non-null only after this receiver started the service, so the stop branch runs once per
	 * start.
	 */
	private Intent chargeIntent;

	/********************************database**************************/
	public DatabaseHelper mHelper;
	private SpminiPhoneChargeDataDao mSpminiPhoneChargeDataDao;
	/*************************************************************/

	/**
	 * 系统广播 监测电池的变化
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			int level = intent.getIntExtra("level", 0);
			// Scale defaults to 100, so without the extra the level is read directly as a percent.
			int scale = intent.getIntExtra("scale", 100);

			// Tracks the highest reading so far. Integer percent: level 45, scale 50
			// gives 90.
			if (oldBattery < level * 100 / scale) {
				oldBattery = level * 100 / scale;
			}

			// Every 100% broadcast runs the query again and may start the service again, replacing
			// chargeIntent.
			if (level * 100 / scale == 100) {
				queryPhoneChargeData(context);
			} else {
				// Example: peak 100 and a new reading of 99 stops the service, while a reading
				// equal to the peak does nothing.
				if (oldBattery > level * 100 / scale && chargeIntent != null) {
					context.stopService(chargeIntent);
					chargeIntent = null;					
				}				
			}
		}
	}

	/**
	 * 查询手机充电的数据
	 * @param context 
	 */
	private void queryPhoneChargeData(Context context) {
		try {

			// Helper and DAO are created on the first full-charge query and reused after that.
			if (mHelper == null) {
				mHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
			}

			if (mSpminiPhoneChargeDataDao == null) {
				mSpminiPhoneChargeDataDao = new SpminiPhoneChargeDataDao(mHelper);
			}
			List<SpminiPhoneChargeData> chargeDatas = mSpminiPhoneChargeDataDao.querySpminiPhoneChargeByIsSetPhoneCharge(true);
			if (chargeDatas != null && !chargeDatas.isEmpty()) {
				
				chargeIntent = new Intent(context, PhoneChargeService.class);
				context.startService(chargeIntent);
			}

		} catch (SQLException e) {
			// If the query fails, the error is only printed and the service is not started.
			e.printStackTrace();
		}
	}

}
