/*
 * On a long press of a switch button, looks up the stored button for the current sub-table and the
 * view's tag id. It opens RmAddTimerTaskActivity only when that button has learned codes and the
 * device holds fewer than 15 timer tasks. The DAOs are created lazily on the activity and kept
 * there for later presses.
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

final class SelectRm315SwitchOneLongClickListener implements View.OnLongClickListener {

	final SelectRm315SwitchOneActivity activity;

	SelectRm315SwitchOneLongClickListener(SelectRm315SwitchOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		int id = Integer.parseInt(String.valueOf(v.getTag()));
		try {
			if (activity.buttonDataDao == null) {
				activity.buttonDataDao = new ButtonDataDao(activity.getHelper());
			}
			if (activity.codeDataDao == null) {
				activity.codeDataDao = new CodeDataDao(activity.getHelper());
			}
			ButtonData button = activity.buttonDataDao.checkButtonExist(
					activity.subIRTableData.getId(), id);
			// A missing button yields null codes, so an unknown button and a button with no codes
			// both end in the button_unstudy toast.
			List<CodeData> codes = button == null ? null : activity.codeDataDao.queryCodeByButtonId(button.getId());
			if (null != codes && !codes.isEmpty()) {
				// With 14 tasks one more may be added. At 15 or more the max-size toast shows
				// instead.
				if (activity.manageDevice.getRm2TimerTaskInfoList().size() < 15) {
					Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
					intent.putExtra("INTENT_EDIT_BUTTON", button);
					intent.putExtra("INTENT_SUB_RM", activity.subIRTableData);
					activity.startActivity(intent);
					activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
				} else {
					AppHelper.showToastRes(activity, R.string.err_timer_max_size);
				}
			} else {
				AppHelper.showToastRes(activity, R.string.button_unstudy);
			}
		} catch (SQLException e) {
			// A database error is only printed, and no toast appears.
			e.printStackTrace();
		}
		// Returning false reports the long press to Android as not consumed.
		return false;
	}
}
