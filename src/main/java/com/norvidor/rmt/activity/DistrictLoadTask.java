/*
 * Checks the local device database for three device groups and sets one activity flag for each
 * group that has any entries. It then posts DistrictHintUpdater to the UI thread to show the
 * matching hint.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;

import java.sql.SQLException;
import java.util.List;

final class DistrictLoadTask implements Runnable {

	final SelectDistrictActivity activity;

	DistrictLoadTask(SelectDistrictActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.manageDeviceDao = new ManageDeviceDao(activity.getHelper());
			List<ManageDevice> sp2List = activity.manageDeviceDao.getDeviceList(DeviceType.SP2);

			if (sp2List != null && !sp2List.isEmpty()) {
				activity.firstDone = true;
			}
			// The second flag covers four types, appended to the list returned for RM2, so that
			// list must accept addAll.
			List<ManageDevice> rmList = activity.manageDeviceDao.getDeviceList(DeviceType.RM2);
			rmList.addAll(activity.manageDeviceDao.getDeviceList(DeviceType.RM_PRO_PHICOMM));
			rmList.addAll(activity.manageDeviceDao.getDeviceList(DeviceType.RM_MINI));
			rmList.addAll(activity.manageDeviceDao.getDeviceList(DeviceType.RM_MINI_SHATE));
			if (rmList != null && !rmList.isEmpty()) {
				activity.secondDone = true;
			}
			List<ManageDevice> airList = activity.manageDeviceDao.getDeviceList(DeviceType.A1);

			if (airList != null && !airList.isEmpty()) {
				activity.thirdDone = true;
			}

			activity.runOnUiThread(new DistrictHintUpdater(this));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
