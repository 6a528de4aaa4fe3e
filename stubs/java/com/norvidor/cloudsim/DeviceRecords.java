/*
 * What the device stand-in (DeviceSim) recorded, read over its own link as the SDK stand-in reads
 * it: a device's state keys, among them "events" (each set it was sent, with its time in ms).
 */
package com.norvidor.cloudsim;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvidor.devicesim.DeviceLink;
import com.norvidor.devicesim.Packet;

final class DeviceRecords {

	/** One recorded value of a key and the time (ms) it was set. */
	record Event(long time, JsonElement value) {
	}

	private DeviceRecords() {
	}

	/** The MACs of the stand-in's devices of a type. */
	static List<String> macs(int type) {
		List<String> macs = new ArrayList<>();
		JsonObject scan = DeviceLink.ask(Packet.map("req", "scan"), 1000);
		if (scan == null) return macs;
		for (JsonElement e : scan.getAsJsonArray("devices")) {
			if (e.getAsJsonObject().get("deviceType").getAsInt() == type) macs.add(e.getAsJsonObject().get("mac").getAsString());
		}
		return macs;
	}

	/** The named state keys (comma-separated) of the device with this MAC; empty when it does not answer. */
	static JsonObject state(String mac, String keys) {
		JsonObject req = Packet.map("req", "send", "mac", mac, "data", Base64.getEncoder().encodeToString(Packet.build("get", keys, null)));
		JsonObject answer = DeviceLink.ask(req, 1000);
		if (answer == null || !answer.has("data")) return new JsonObject();
		return Packet.read(Base64.getDecoder().decode(answer.get("data").getAsString()));
	}

	/** The values of key in the device's recorded sets, oldest first. */
	static List<Event> events(JsonObject state, String key) {
		List<Event> out = new ArrayList<>();
		if (!state.has("events")) return out;
		for (JsonElement e : state.getAsJsonArray("events")) {
			JsonObject set = e.getAsJsonObject().getAsJsonObject("set");
			if (set.has(key)) out.add(new Event(e.getAsJsonObject().get("time").getAsLong(), set.get(key)));
		}
		return out;
	}
}
