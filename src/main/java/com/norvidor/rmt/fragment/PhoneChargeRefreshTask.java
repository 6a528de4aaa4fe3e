/*
 * Loads this device's phone-charge record from the database and reflects it in the fragment's
 * views. The charge row shows only when a record exists. The icon, text colour and switch image
 * show on or off according to the record's protection flag.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.dao.SpminiPhoneChargeDataDao;

import java.sql.SQLException;

// Referenced classes of package com.norvidor.rmt.fragment:
//			SpMiniV2TimerTaskFragment

final class PhoneChargeRefreshTask
	implements Runnable {

	final SpMiniV2TimerTaskFragment fragment;

	PhoneChargeRefreshTask(SpMiniV2TimerTaskFragment spminiv2timertaskfragment) {
		fragment = spminiv2timertaskfragment;
	}

	@Override
	public final void run() {
		try {
			// The DAO is made on first use and kept on the fragment, where callers such as
			// ProtectSwitchCallback and DeleteTaskConfirmListener use it too.
			if (fragment.chargeDao == null) {
				fragment.chargeDao = new SpminiPhoneChargeDataDao(fragment.getDatabaseHelper());
			}
			// chargeData is replaced on every run, so other listeners see the latest row, or null
			// when the device has none.
			fragment.chargeData = fragment.chargeDao.querySpminiPhoneChargeByMac(fragment.device.getDeviceMac());
			if (fragment.chargeData != null) {
				fragment.chargeLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.chargeLayout.setVisibility(View.GONE);
			}
			// A missing record also takes the off style, although its row is hidden.
			if (fragment.chargeData != null && fragment.chargeData.isSetEleProtect()) {
				fragment.chargeFlagView.setBackgroundResource(R.drawable.timer_phone);
				fragment.chargeView.setTextColor(fragment.getResources().getColor(R.color.sp_mini_time_blue));
				fragment.chargeEnableButton.setImageResource(R.drawable.switch_on);
			} else {
				fragment.chargeFlagView.setBackgroundResource(R.drawable.timer_phone_gray);
				fragment.chargeView.setTextColor(fragment.getResources().getColor(R.color.sp_mini_time_gray));
				fragment.chargeEnableButton.setImageResource(R.drawable.switch_off);
			}
		} catch (SQLException sqlexception) {
			// If the query throws, chargeData and the views keep their earlier state.
			sqlexception.printStackTrace();
		}
	}
}
