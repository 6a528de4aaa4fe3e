/*
 * Stands in for the cloud device database on the cloud stand-in: "dnadb" answers a device type
 * listed in cloud.json's "dnaDevices" with the zip of its description files, the super AC's
 * control codes made for the device stand-in (its packets: a "get" to query, a "set" of the state
 * indices for each key); "irdamatch" matches a learned air-conditioner code against the codes of
 * cloud.json's "acCodeTables" and serves each table found (the code library's product JSON).
 */
package com.norvidor.cloudsim;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvidor.devicesim.Packet;

final class CloudDbService {

	private static final String TABLE_PATH = "/rest/1.0/irdacode/";

	private final CloudSim sim;

	CloudDbService(CloudSim sim) {
		this.sim = sim;
		sim.on("/rest/1.0/dnadb", this::dnadb);
		sim.on("/rest/1.0/irdamatch", this::irdaMatch);
		sim.on(TABLE_PATH, this::irdaTable);
	}

	/** The zip of a listed device type's files; 404 for a type not listed. */
	private CloudSim.Answer dnadb(CloudSim.Call call) throws Exception {
		JsonObject types = sim.catalogue.getAsJsonObject("dnaDevices");
		String type = call.param("deviceType");
		if (type == null || !types.has(type)) return CloudSim.Answer.status(404);
		JsonObject device = types.getAsJsonObject(type);
		Map<String, byte[]> entries = new LinkedHashMap<>();
		for (String name : new String[] {"dnaDeviceInfo", "dnaInfo", "dnaRealInfo", "dnaPositionInfo"}) {
			entries.put(name, device.get(name).toString().getBytes(StandardCharsets.UTF_8));
		}
		entries.put("dnaControlInfo", controlCodes(device.getAsJsonObject("dnaInfo")).getBytes(StandardCharsets.UTF_8));
		return CloudSim.Answer.bytes("application/zip", CloudSim.zip(entries));
	}

	/**
	 * "query:<hex>", then one "<switch><mode><wind><direction><temperature>:<hex>" line for each
	 * state, the key made of the values and the code of the indices the device keeps.
	 */
	private static String controlCodes(JsonObject info) {
		StringBuilder out = new StringBuilder("query:").append(CloudSim.hex(Packet.build("get", null, null))).append('\n');
		JsonArray mode = info.getAsJsonArray("mode"), wind = info.getAsJsonArray("wind");
		JsonArray dir = info.getAsJsonArray("windDirection"), tem = info.getAsJsonArray("tem");
		for (int s = 0; s < 2; s++)
			for (int m = 0; m < mode.size(); m++)
				for (int w = 0; w < wind.size(); w++)
					for (int d = 0; d < dir.size(); d++)
						for (int t = 0; t < tem.size(); t++) {
							out.append(s).append(mode.get(m)).append(wind.get(w)).append(dir.get(d)).append(tem.get(t)).append(':')
									.append(CloudSim.hex(Packet.set("acSwitch", s, "mode", m, "wind", w, "windDirection", d, "tem", t)))
									.append('\n');
						}
		return out.toString();
	}

	/** {count, name[], url[]}: the tables holding the learned code (form field "code", Base64). */
	private CloudSim.Answer irdaMatch(CloudSim.Call call) {
		String code = call.param("code");
		byte[] learned = code == null ? new byte[0] : Base64.getDecoder().decode(code.trim());
		JsonArray names = new JsonArray(), urls = new JsonArray();
		for (JsonElement e : tables()) {
			JsonObject table = e.getAsJsonObject();
			for (JsonElement c : table.getAsJsonArray("codes")) {
				if (learned.length > 0 && Arrays.equals(Base64.getDecoder().decode(c.getAsString()), learned)) {
					names.add(table.get("name"));
					urls.add("https://clouddb.devicecloud.example" + TABLE_PATH + table.get("file").getAsString());
					break;
				}
			}
		}
		JsonObject out = new JsonObject();
		out.addProperty("count", names.size());
		out.add("name", names);
		out.add("url", urls);
		return CloudSim.Answer.json(out);
	}

	/** A table's file: its product, as the code library reads it. */
	private CloudSim.Answer irdaTable(CloudSim.Call call) {
		String file = call.path.substring(TABLE_PATH.length());
		for (JsonElement e : tables()) {
			JsonObject table = e.getAsJsonObject();
			if (table.get("file").getAsString().equals(file)) {
				return CloudSim.Answer.bytes("application/octet-stream", table.get("product").toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		return CloudSim.Answer.status(404);
	}

	private JsonArray tables() {
		return sim.catalogue.getAsJsonArray("acCodeTables");
	}
}
