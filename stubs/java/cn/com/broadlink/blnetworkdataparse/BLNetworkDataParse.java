/*
 * Stand-in for the device SDK's packet codec: each build method encodes its arguments as a
 * Packet (JSON) for the device stand-in, each parse method decodes a device's JSON answer.
 */
package cn.com.broadlink.blnetworkdataparse;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;
import com.norvidor.devicesim.Packet;

public class BLNetworkDataParse {

	private static BLNetworkDataParse instance;

	public static BLNetworkDataParse getInstance() {
		if (instance == null) instance = new BLNetworkDataParse();
		return instance;
	}

	// Device name and lock
	public byte[] BLSetV1DeviceInfoBytes(BLDeviceInfo info) {
		return Packet.set("deviceName", info.deviceName, "deviceLock", info.deviceLock);
	}

	public byte[] BLSetV2DeviceInfoBytes(BLDeviceInfo info) {
		return BLSetV1DeviceInfoBytes(info);
	}

	/** Wraps a raw v1 command for a device of the given password, type and mac. */
	public byte[] sendV1Device(int password, int cmd, int deviceType, String mac, byte[] data) {
		return Packet.build("v1", mac, Packet.map("password", password, "cmd", cmd, "type", deviceType, "data", data));
	}

	/** A query by message type (e.g. 110, the daylight saving setting). */
	public byte[] setMsgType(int msgType) {
		return Packet.build("get", msgType == 110 ? "dstInfo" : "msg" + msgType, null);
	}

	public byte[] v2GetDeviceVersionInfo() {
		return Packet.build("get", "localVersion,remoteVersion", null);
	}

	public byte[] v2SetForceUpdate(byte[] url) {
		return Packet.build("upgrade", "firmwareUrl", url);
	}

	public V2VersionInfo v1DeviceVersionParse(byte[] data) {
		return Packet.parse(data, V2VersionInfo.class);
	}

	public V2VersionInfo v2DeviceVersionParse(byte[] data) {
		return Packet.parse(data, V2VersionInfo.class);
	}

	// RM2 (infrared / radio remote)
	public byte[] BLRM2RefreshBytes() {
		return Packet.build("get", null, null);
	}

	public BLRM2Info BLRM2RefreshResultParse(byte[] data) {
		return Packet.parse(data, BLRM2Info.class);
	}

	public byte[] BLRM2IrdaSendBytes(BLRM2Irda irda) {
		return Packet.build("emit", "lastCode", irda.irda);
	}

	/** Puts the device in learning mode. */
	public byte[] BLRM2StudyModeBytes() {
		return Packet.build("set", "studyMode", 1);
	}

	/** Asks for the code the device has learned. */
	public byte[] BLRM2GetStudyCodeBytes() {
		return Packet.build("learn", null, null);
	}

	/** The learned code of an answer to BLRM2GetStudyCodeBytes; null while none has been learned. */
	public byte[] BLRM2StudyCodeResultParse(byte[] data) {
		com.google.gson.JsonObject answer = Packet.parse(data, com.google.gson.JsonObject.class);
		com.google.gson.JsonElement code = answer == null ? null : answer.get("learned");
		if (code == null || code.isJsonNull()) return null;
		if (code.isJsonArray()) return Packet.GSON.fromJson(code, byte[].class);
		if (code.isJsonPrimitive()) return android.util.Base64.decode(code.getAsString(), android.util.Base64.NO_WRAP);
		return code.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	public byte[] BLRM2GetTimerTaskListBytes() {
		return Packet.build("get", "timerList", null);
	}

	public byte[] BLRM2AddTimerTask(BLRM2TimerTaskData task) {
		return Packet.build("add", "timerList", task);
	}

	public byte[] BLRM2DeleteTimerTask(int index) {
		return Packet.build("del", "timerList", index);
	}

	public BLRM2TimerConfig BLRM2TimerTaskListResultParse(byte[] data) {
		return Packet.parse(data, BLRM2TimerConfig.class);
	}

	public BLRM2TimerConfig BLRmMIniTimerTaskListResultParse(byte[] data) {
		return Packet.parse(data, BLRM2TimerConfig.class);
	}

	// SP1 / SP2 / SPmini sockets
	public byte[] BLSP1SwitchControlBytes(int state) {
		return Packet.set("switchState", state);
	}

	/** Sets an SP1's periodic task list. */
	public byte[] BLSP1SetPeriodicTaskBytes(ArrayList<?> periodicTaskList) {
		return Packet.set("periodicTaskList", periodicTaskList);
	}

	public BLSP1Info BLSP1RefreshResultParse(byte[] data) {
		return Packet.parse(data, BLSP1Info.class);
	}

	public byte[] BLSP2SwitchControlBytes(int state) {
		return Packet.set("switchState", state);
	}

	/** Switch and light of a mini socket. */
	public byte[] BLSPminiSwitchControlBytes(int switchState, int lightState) {
		return Packet.set("switchState", switchState, "lightState", lightState);
	}

	/** Sets a socket's periodic and timer task lists. */
	public byte[] BLSP2SetTimerTaskBytes(ArrayList<?> periodicTaskList, ArrayList<?> timerTaskList) {
		return Packet.set("periodicTaskList", periodicTaskList, "timerTaskList", timerTaskList);
	}

	/**
	 * Sets a mini socket's periodic and timer task lists and its one cycle and one anti-theft timer
	 * (the first of each list; an empty list sets an all-zero timer, which reads back as none).
	 */
	public byte[] spminiSetTaskBytes(ArrayList<?> periodicTaskList, ArrayList<?> timerTaskList, ArrayList<?> cycleTimerList,
			ArrayList<?> antiTheftTimeList) {
		return Packet.set("periodicTaskList", periodicTaskList, "timerTaskList", timerTaskList, "cycleTimerInfo",
				cycleTimerList.isEmpty() ? new SpminiCycleTimer() : cycleTimerList.get(0), "antiTheftTimeInfo",
				antiTheftTimeList.isEmpty() ? new AntiTheftTimeInfo() : antiTheftTimeList.get(0));
	}

	public byte[] BLSP2RefreshBytes() {
		return Packet.build("get", null, null);
	}

	public BLSP2Info BLSP2RefreshResultParse(byte[] data) {
		return Packet.parse(data, BLSP2Info.class);
	}

	public SpminiInfo spminiRefreshInfo(byte[] data) {
		return Packet.parse(data, SpminiInfo.class);
	}

	public byte[] spminiSetEleProtect(int enable, int time) {
		return Packet.set("eleProtect", enable, "eleProtectTime", time);
	}

	public byte[] BLSP2GetCurrentPowerBytes() {
		return Packet.build("get", "power", null);
	}

	public BLSP2CurrentPower BLSP2GetCurrentPowerResultParse(byte[] data) {
		return Packet.parse(data, BLSP2CurrentPower.class);
	}

	public byte[] BLSP2GetDayEnergyBytes() {
		return Packet.build("get", "power,energy", null);
	}

	public BLSP2DetailEnergy BLSP2GetDayEnergyResultParse(byte[] data) {
		return Packet.parse(data, BLSP2DetailEnergy.class);
	}

	public BLSPminiPlusDetailEnergy BLSPminiPlusGetDayEnergyResultParse(byte[] data) {
		return Packet.parse(data, BLSPminiPlusDetailEnergy.class);
	}

	public byte[] BLSP2GetWeekEnergyBytes(int week) {
		return Packet.build("get", "energyList", Packet.map("week", week));
	}

	public byte[] BLSP2GetMonthEnergyBytes(int year, int month) {
		return Packet.build("get", "energyList", Packet.map("year", year, "month", month));
	}

	public byte[] BLSP2GetYearEnergyBytes(int year) {
		return Packet.build("get", "energyList", Packet.map("year", year));
	}

	public BLSP2EnergyList BLSP2GetEnergyListResultParse(byte[] data) {
		return Packet.parse(data, BLSP2EnergyList.class);
	}

	public byte[] BLSP2GetStandbyPowerBytes() {
		return Packet.build("get", "standbyEnable,standbyPower", null);
	}

	public byte[] BLSP2SetStandbyPowerBytes(int power, int enable) {
		return Packet.set("standbyEnable", enable, "standbyPower", power);
	}

	public BLSP2AutoSaveInfo BLSP2GetStandbyPowerResultParse(byte[] data) {
		return Packet.parse(data, BLSP2AutoSaveInfo.class);
	}

	public byte[] BLSP2SetPeakTimeBytes(int startHour, int startMin, int endHour, int endMin) {
		return Packet.set("peakStartHour", startHour, "peakStartMin", startMin, "peakEndHour", endHour, "peakEndMin", endMin);
	}

	// eAir sensor
	public byte[] BLeAirRefreshBytes() {
		return Packet.build("get", null, null);
	}

	public BLeAir1Info BLeAirRefreshResultParse(byte[] data) {
		return Packet.parse(data, BLeAir1Info.class);
	}

	// Curtain: cmd 0 moves to the position, 1 opens (100), 2 closes (0); others (3 stop, query...) keep it.
	public byte[] dooyaControl(int cmd, int progress) {
		if (cmd == 1) progress = 100;
		if (cmd == 2) progress = 0;
		return cmd == 0 || cmd == 1 || cmd == 2 ? Packet.set("cmd", cmd, "progress", progress) : Packet.set("cmd", cmd);
	}

	public DooyaInfo dooyaParseResultInfo(byte[] data) {
		return Packet.parse(data, DooyaInfo.class);
	}

	// Daylight saving time
	public byte[] setDstInfo(DstInfo info) {
		return Packet.set("dstInfo", info);
	}

	public DstInfo getDstInfo(byte[] data) {
		return Packet.field(data, "dstInfo", DstInfo.class);
	}

	// A1 linkage rules
	public byte[] setIFTTT(IFTTT ifttt) {
		return Packet.build("add", "iftttList", ifttt);
	}

	public byte[] getIFTTT() {
		return Packet.build("get", "iftttList", null);
	}

	public byte[] deleteIFTTT(int index) {
		return Packet.build("del", "iftttList", index);
	}

	public IFTTTResult parseIFTTTList(byte[] data) {
		return Packet.parse(data, IFTTTResult.class);
	}

	// S1 alarm hub
	public byte[] s1GetSensorList() {
		return Packet.build("get", "sensorList", null);
	}

	public ArrayList<S1SensorInfo> s1ParseSensorList(byte[] data) {
		return Packet.field(data, "sensorList", new TypeToken<ArrayList<S1SensorInfo>>() {}.getType());
	}

	public byte[] s1AddNewSensor(S1SensorInfo info) {
		return Packet.build("add", "sensorList", info);
	}

	public byte[] s1DeleteOldSensor(int index) {
		return Packet.build("del", "sensorList", index);
	}

	public byte[] s1EditSensorName(int index, byte[] name) {
		return Packet.build("edit", "sensorList", Packet.map("index", index, "name", name));
	}

	public byte[] s1SetSensorProtect(int index, int protect) {
		return Packet.build("edit", "sensorList", Packet.map("index", index, "protect", protect, "attr", protect));
	}

	public S1SensorProtect s1ParseSensorProtect(byte[] data) {
		return Packet.field(data, "item", S1SensorProtect.class);
	}

	public byte[] s1SetSensorUseInfo(S1SensorUseInfo info) {
		return Packet.build("edit", "sensorList", info);
	}

	public byte[] s1SetSensorDelay(int index, int[] delays) {
		return Packet.build("edit", "sensorList", Packet.map("index", index, "delays", delays));
	}

	public byte[] s1QuerySensorDelayInfo(int index) {
		return Packet.build("item", "sensorList", index);
	}

	public S1SensorDelayInfo s1SensorDelayParse(byte[] data) {
		return Packet.field(data, "item", S1SensorDelayInfo.class);
	}

	public byte[] s1SetQuerySensorPritectMap(S1SensorProtectMap map) {
		return Packet.build("set", "protectMap", map);
	}

	public byte[] s1GetSensorAlarmState() {
		return Packet.build("get", "statusList", null);
	}

	public S1AlarmState s1ParseGetSensorAlarmState(byte[] data) {
		return Packet.parse(data, S1AlarmState.class);
	}

	public byte[] s1EliminateSystemAlarm() {
		return Packet.set("statusList", new int[0]);
	}

	public byte[] s1GetAlarmNoticeTime() {
		return Packet.build("get", "disable,period", null);
	}

	public byte[] s1SetAlarmNoticeTime(int disable, int period) {
		return Packet.set("disable", disable, "period", period);
	}

	public S1AlarmNoticeTime s1ParseGetAlarmNoticeTime(byte[] data) {
		return Packet.parse(data, S1AlarmNoticeTime.class);
	}

	public byte[] s1GetSystemConfig() {
		return Packet.build("get", "systemConfig", null);
	}

	public byte[] s1SetSystemConfig(int[] config) {
		return Packet.set("systemConfig", config);
	}

	public int[] s1parseSystemConfig(byte[] data) {
		return Packet.field(data, "systemConfig", int[].class);
	}

	public byte[] s1GetIfttt() {
		return Packet.build("get", "s1IftttList", null);
	}

	public ArrayList<S1IFTTT> s1ParseIftttList(byte[] data) {
		return Packet.field(data, "s1IftttList", new TypeToken<ArrayList<S1IFTTT>>() {}.getType());
	}

	/** Adds a rule that the hub downloads from url; the answer names its index. */
	public byte[] s1AddIfttt(byte[] id, byte[] url) {
		return Packet.build("add", "s1IftttList", Packet.map("id", hex(id), "url", url, "status", 1));
	}

	public byte[] s1UpdateIfttt(int index, byte[] id, byte[] url) {
		return Packet.build("edit", "s1IftttList", Packet.map("index", index, "id", hex(id), "url", url, "status", 1));
	}

	/** Deletes the hub rule at index; the answer holds the list left. */
	public byte[] s1DeleteIfttt(int index) {
		return Packet.build("del", "s1IftttList", index);
	}

	public int s1ParseAddIftttResult(byte[] data) {
		Integer index = Packet.field(data, "index", Integer.class);
		return index == null ? -1 : index;
	}

	public byte[] s1QueryAddIftttStatus(int index) {
		return Packet.build("item", "s1IftttList", index);
	}

	public int s1ParseAddIftttStatus(byte[] data) {
		S1IftttStatus item = Packet.field(data, "item", S1IftttStatus.class);
		return item == null ? -1 : item.status;
	}

	private static String hex(byte[] id) {
		StringBuilder b = new StringBuilder();
		for (byte x : id) b.append(String.format("%02x", x));
		return b.toString();
	}

	/** The download state of a hub rule, as the hub answers it. */
	private static final class S1IftttStatus {
		int status;
	}
}
