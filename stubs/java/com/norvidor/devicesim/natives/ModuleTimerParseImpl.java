/*
 * Java side of the native library stand-in for com.norvidor.datapassthroughtimerparse.ModuleTimerParse (stubs/native): the C functions hand
 * each call here. Packets are in the device stand-in's Packet JSON form; answers decode from it.
 */
package com.norvidor.devicesim.natives;

import com.norvidor.devicesim.Packet;

public final class ModuleTimerParseImpl {

	public static byte[] queryAllTimerList() {
		return Packet.build("get", null, null);
	}

	/** Type 2 is a weekly task, 0 a one-off; both stand in periodList, the one list the app reads. */
	public static byte[] deleteTimerTask(int deviceType, int taskid, int status) {
		return Packet.build("del", "periodList", taskid);
	}

	public static byte[] addTimerTask(int switchType, com.norvidor.datapassthroughtimerparse.TimerInfo timerInfo) {
		return Packet.build("add", "timerList", timerInfo);
	}

	public static byte[] editTimerTask(int switchType, com.norvidor.datapassthroughtimerparse.TimerInfo timerInfo) {
		return Packet.build("edit", "timerList", timerInfo);
	}

	public static byte[] addPeriodTask(com.norvidor.datapassthroughtimerparse.PeriodInfo periodInfo) {
		return Packet.build("add", "periodList", periodInfo);
	}

	public static byte[] editPeriodTask(com.norvidor.datapassthroughtimerparse.PeriodInfo periodInfo) {
		return Packet.build("edit", "periodList", periodInfo);
	}

	public static com.norvidor.datapassthroughtimerparse.AllTimerListResult parseAllTimerList(byte[] data, int switchType) {
		return Packet.parse(data, com.norvidor.datapassthroughtimerparse.AllTimerListResult.class);
	}

	public static com.norvidor.datapassthroughtimerparse.TCLDesiccantInfo parseTCLAcinfo(byte[] data) {
		return Packet.parse(data, com.norvidor.datapassthroughtimerparse.TCLDesiccantInfo.class);
	}
}
