/*
 * Turns the chosen delay menu item into a per-sub delay array, encodes it for this sensor's index
 * and sends it through sendSensorData.
 */
package com.norvidor.rmt.activity;


import com.norvidor.rmt.view.TitledMenuDialog;

final class S1SensorDelayChoiceCallback implements TitledMenuDialog.TitledMenuClickListener {
	final S1SensorDelayChoiceClick owner;

	S1SensorDelayChoiceCallback(S1SensorDelayChoiceClick owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(int item) {
		// The four slots follow the sub list positions. Only master subs get a value and the
		// others stay 0. Item 0 gives 30, any other item 360, in the seconds S1SensorDelayCallback
		// reads back.
		int[] secs = new int[4];
		for (int i = 0; i < owner.activity.sensorInfo.getSub().size(); i++) {
			if (owner.activity.sensorInfo.getSub().get(i).getMaster() == 1) {
				if (item == 0) {
					secs[i] = 30;
				} else {
					secs[i] = 360;
				}
			}
		}
		byte[] payload = owner.activity.sensorParser
				.s1SetSensorDelay(owner.activity.sensorInfo.getIndex(), secs);
		S1SensorInfoActivity.sendSensorData(owner.activity, payload, item);
	}
}
