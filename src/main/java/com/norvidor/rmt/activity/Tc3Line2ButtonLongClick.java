/*
 * On a long press, opens the timer-task editor for the pressed button. It does so only when that
 * button has learned codes stored for the activity's sub-IR device and the device has fewer than
 * 15 timer tasks. The view's tag gives the button index, and in every other case a toast says why
 * nothing opened.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;

import java.sql.SQLException;
import java.util.List;

final class Tc3Line2ButtonLongClick implements View.OnLongClickListener {
	final Tc3Line2Activity activity;

	Tc3Line2ButtonLongClick(Tc3Line2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		int id = Integer.parseInt(String.valueOf(v.getTag()));

		try {
			// The DAOs are built on first use and kept on the activity, so later presses reuse
			// them.
			if (activity.buttonDataDao == null) {
				activity.buttonDataDao = new ButtonDataDao(activity.getHelper());
			}
			if (activity.codeDataDao == null) {
				activity.codeDataDao = new CodeDataDao(activity.getHelper());
			}

			ButtonData buttonData = activity.buttonDataDao.checkButtonExist(activity.subIrData.getId(), id);
			// A missing button row is treated like a button with no codes, and both lead to the
			// not-learned toast.
			List<CodeData> infoList = buttonData == null ? null : activity.codeDataDao.queryCodeByButtonId(buttonData.getId());

			if (infoList != null && !infoList.isEmpty()) {
				// With 15 tasks already stored, the check 15 < 15 fails and the limit toast is
				// shown instead.
				if (activity.manageDevice.getRm2TimerTaskInfoList().size() < 15) {
					Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
					intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
					intent.putExtra("INTENT_SUB_RM", activity.subIrData);
					activity.startActivity(intent);
					activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
				} else {
					AppHelper.showToastRes(activity, R.string.err_timer_max_size);
				}
			} else {
				AppHelper.showToastRes(activity, R.string.button_unstudy);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Returning true consumes the long press, so the normal click does not fire.
		return true;
	}

}
