/*
 * Builds the district-change hint from three flags set by DistrictLoadTask and shows it in
 * hintView. It runs on the UI thread because it touches a view.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class DistrictHintUpdater implements Runnable {
	final DistrictLoadTask task;

	DistrictHintUpdater(DistrictLoadTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		String msg = null;
		// Each combination of flags picks which device labels fill the same format string, joined
		// by commas in sp, rm, eair order. For example, firstDone and thirdDone alone give the sp
		// and eair labels joined.
		if (task.activity.firstDone && task.activity.secondDone && task.activity.thirdDone) {
			msg = String.format(task.activity.getString(R.string.change_district_sp2_rm2_a1_hint), task.activity.getString(R.string.sp) + "," + task.activity.getString(R.string.rm) + ","
			        + task.activity.getString(R.string.eair));
		} else if (task.activity.firstDone && task.activity.secondDone) {
			msg = String.format(task.activity.getString(R.string.change_district_sp2_rm2_a1_hint), task.activity.getString(R.string.sp) + "," + task.activity.getString(R.string.rm));
		} else if (task.activity.firstDone && task.activity.thirdDone) {
			msg = String.format(task.activity.getString(R.string.change_district_sp2_rm2_a1_hint), task.activity.getString(R.string.sp) + "," + task.activity.getString(R.string.eair));
		} else if (task.activity.secondDone && task.activity.thirdDone) {
			msg = String.format(task.activity.getString(R.string.change_district_sp2_rm2_a1_hint), task.activity.getString(R.string.rm) + "," + task.activity.getString(R.string.eair));
		} else if (task.activity.firstDone) {
			msg = String.format(task.activity.getString(R.string.change_district_sp2_rm2_a1_hint), task.activity.getString(R.string.sp));
		} else if (task.activity.secondDone) {
			msg = String.format(task.activity.getString(R.string.change_district_sp2_rm2_a1_hint), task.activity.getString(R.string.rm));
		} else if (task.activity.thirdDone) {
			msg = String.format(task.activity.getString(R.string.change_district_sp2_rm2_a1_hint), task.activity.getString(R.string.eair));
		}

		// With no flag set, msg stays null and hintView keeps its current text.
		if (msg != null) {
			task.activity.hintView.setText(msg);
		}
	}
}
