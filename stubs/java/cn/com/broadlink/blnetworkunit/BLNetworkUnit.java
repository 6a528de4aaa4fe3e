/*
 * Stand-in for the device SDK's network unit: carries each packet to its device stand-in
 * (com.norvidor.devicesim.DeviceSim, reached through DeviceLink at 127.0.0.1) and hands back the
 * answer. Net state per device: 0 not yet probed, 1 answers on the local network, 3 offline.
 * A device that does not answer, or that the device stand-in does not hold (it answers code -7),
 * gives resultCode -7 and is offline. The LAN scan runs from getInstanceBlNetworkUnit (again after
 * networkDestory) or networkRestart until networkDestory.
 */
package cn.com.broadlink.blnetworkunit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvidor.devicesim.DeviceLink;
import com.norvidor.devicesim.Packet;

public class BLNetworkUnit {

	public static final int NO_ANSWER = -7;

	private static BLNetworkUnit instance;

	private final Map<String, Integer> netStates = new ConcurrentHashMap<String, Integer>();
	private ScanDeviceListener scanListener;
	private MulticastMsgListener multicastListener;
	private Thread scanner;

	public static synchronized BLNetworkUnit getInstanceBlNetworkUnit(Context context) {
		if (instance == null) {
			instance = new BLNetworkUnit();
		}
		// a unit that was destroyed scans again once it is asked for again
		instance.networkRestart();
		return instance;
	}

	public String networkUnitVersion() {
		return "sim-1";
	}

	public void setScanDeviceListener(ScanDeviceListener listener) {
		scanListener = listener;
	}

	public void setMulticastMsgListener(MulticastMsgListener listener) {
		multicastListener = listener;
	}

	/** Starts the scan loop: every 3 s the devices found are reported to the scan listener. */
	public synchronized void networkRestart() {
		if (scanner != null) return;
		scanner = new Thread("device-scan") {
			@Override
			public void run() {
				while (scanner == this) {
					scanOnce();
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		scanner.setDaemon(true);
		scanner.start();
	}

	public synchronized void networkDestory() {
		if (scanner != null) scanner.interrupt();
		scanner = null;
	}

	private void scanOnce() {
		JsonObject answer = DeviceLink.ask(request("scan", null), 1000);
		if (answer == null) return;
		for (JsonElement e : answer.getAsJsonArray("devices")) {
			ScanDevice device = Packet.GSON.fromJson(e, ScanDevice.class);
			netStates.put(device.mac, 1);
			if (scanListener != null) scanListener.deviceInfoCallBack(device);
		}
		JsonArray events = answer.getAsJsonArray("events");
		for (int i = 0; events != null && multicastListener != null && i < events.size(); i++) {
			multicastListener.multicastMsgCallBack(Packet.GSON.fromJson(events.get(i), MulticastMsg.class));
		}
	}

	/** Probes every known device again in the background. */
	public void probeRestart() {
		for (String mac : netStates.keySet()) probe(mac);
	}

	public void addDevice(ScanDevice device) {
		if (!netStates.containsKey(device.mac)) netStates.put(device.mac, 0);
		probe(device.mac);
	}

	public void removeDevice(String mac) {
		netStates.remove(mac);
	}

	private void probe(final String mac) {
		new Thread("device-probe") {
			@Override
			public void run() {
				JsonObject answer = DeviceLink.ask(request("probe", mac), 1000);
				netStates.put(mac, answer != null && answer.get("code").getAsInt() == 0 ? 1 : 3);
			}
		}.start();
	}

	public int getDeviceNetState(String mac) {
		Integer state = netStates.get(mac);
		return state == null ? 0 : state;
	}

	public String getDeivceLocalIP(String mac) {
		JsonObject answer = DeviceLink.ask(request("probe", mac), 1000);
		return answer == null || !answer.has("ip") ? null : answer.get("ip").getAsString();
	}

	/** Sends data to the device; sendCount tries of timeout seconds each. */
	public SendDataResultInfo sendData(String mac, byte[] data, int sendMode, int sendCount, int timeout) {
		JsonObject req = request("send", mac);
		if (data != null) req.addProperty("data", Base64.encodeToString(data, Base64.NO_WRAP));
		return send(mac, req, sendCount, timeout);
	}

	/** Sends a v1 command (cmd) with its data to the device. */
	public SendDataResultInfo oldSendData(String mac, byte[] data, short cmd, int sendCount, int timeout, int sendMode) {
		JsonObject req = request("send", mac);
		req.addProperty("cmd", cmd);
		if (data != null) req.addProperty("data", Base64.encodeToString(data, Base64.NO_WRAP));
		return send(mac, req, sendCount, timeout);
	}

	/** Signs in to a v1 device with its password. */
	public SendDataResultInfo oldModuleAuth(String mac, int password, int sendCount, int timeout, int sendMode) {
		JsonObject req = request("auth", mac);
		req.addProperty("password", password);
		return send(mac, req, sendCount, timeout);
	}

	private SendDataResultInfo send(String mac, JsonObject req, int sendCount, int timeout) {
		SendDataResultInfo result = new SendDataResultInfo();
		JsonObject answer = null;
		for (int i = 0; i < Math.max(1, sendCount) && answer == null; i++) {
			answer = DeviceLink.ask(req, Math.max(1, timeout) * 1000);
		}
		if (answer == null || answer.get("code").getAsInt() == NO_ANSWER) {
			result.resultCode = NO_ANSWER;
			netStates.put(mac, 3);
			return result;
		}
		netStates.put(mac, 1);
		result.resultCode = answer.get("code").getAsInt();
		if (answer.has("data")) result.data = Base64.decode(answer.get("data").getAsString(), Base64.NO_WRAP);
		return result;
	}

	public TerminalInfoList getTerminalList(String mac) {
		SendDataResultInfo result = sendData(mac, Packet.build("get", "terminalList", null), 2, 3, 2);
		return result.resultCode == 0 ? Packet.parse(result.data, TerminalInfoList.class) : null;
	}

	/** Names this phone on the device and turns its pushes on or off; answers the result code. */
	public int updateTerminalInfo(String mac, int terminalId, String name, Integer pushEnable) {
		JsonObject item = Packet.map("index", terminalId, "terminal_id", terminalId, "name", name, "push_enable", pushEnable);
		return sendData(mac, Packet.build("put", "terminalList", item), 2, 3, 2).resultCode;
	}

	/** The Wi-Fi that the gateway at this address hands out; null when none answers. */
	public GatewayInfo networkGatewayInfo(String gatewayAddress) {
		JsonObject answer = DeviceLink.ask(request("gateway", gatewayAddress), 1000);
		return answer == null || !answer.has("gateway") ? null : Packet.GSON.fromJson(answer.get("gateway"), GatewayInfo.class);
	}

	/** Server time as yyyy-MM-dd HH:mm:ss; null when it can't be had. */
	public String getServerTime() {
		JsonObject answer = DeviceLink.ask(request("time", null), 2000);
		return answer == null ? null : answer.get("time").getAsString();
	}

	private static JsonObject request(String req, String target) {
		JsonObject o = new JsonObject();
		o.addProperty("req", req);
		if (target != null) o.addProperty("mac", target);
		return o;
	}
}
