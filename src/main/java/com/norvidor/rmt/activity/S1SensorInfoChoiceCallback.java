/*
 * Button listener created with a DeleteSensorTask. Button 0 runs deleteOldSensor for that task's
 * activity, and every other button is ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class S1SensorInfoChoiceCallback implements AlertDialogs.ButtonListener {
	final S1SensorInfoActivity.DeleteSensorTask holder;

	S1SensorInfoChoiceCallback(S1SensorInfoActivity.DeleteSensorTask holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(int button) {
		switch (button) {
		case 0:
			S1SensorInfoActivity.deleteOldSensor(holder.activity);
			break;
		default:
			break;
		}
	}
}
