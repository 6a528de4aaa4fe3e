/* Stand-in for the device SDK's two-line wall switch codec: packets for the device stand-in (Packet JSON). */
package com.example.bljnitest;

import com.norvidor.devicesim.Packet;

public class BLHoneyWellDataParse {

	/** line 0 = line one, 1 = line two, 2 = both lines. */
	public byte[] honyWellSwitchControl(int line, int state) {
		if (line == 0) return Packet.set("lineOneState", state);
		if (line == 1) return Packet.set("lineTwoState", state);
		return Packet.set("lineOneState", state, "lineTwoState", state);
	}

	public HoneyWellSwitchResultInfo honeywell_refresh_result_parse(byte[] data) {
		return Packet.parse(data, HoneyWellSwitchResultInfo.class);
	}

	public HoneyWellSwitchState parseControlHonyWellSwitchResult(byte[] data) {
		return Packet.parse(data, HoneyWellSwitchState.class);
	}
}
