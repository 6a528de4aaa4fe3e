/*
 * Stands in for the cloud device database on the cloud stand-in: "dnadb" answers a device type
 * listed in cloud.json's "dnaDevices" with the zip of its description files and its control codes
 * made for the device stand-in (its packets: a "get" to query, a "set" of the state indices for
 * each key); "irdamatch" matches a learned air-conditioner code against the codes of
 * cloud.json's "acCodeTables" and serves each table found (the code library's product JSON).
 */
package com.norvidor.cloudsim;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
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
		entries.put("dnaControlInfo", controlCodes(device.getAsJsonObject("dnaInfo"), device.getAsJsonObject("dnaRealInfo")).getBytes(StandardCharsets.UTF_8));
		return CloudSim.Answer.bytes("application/zip", CloudSim.zip(entries));
	}

	/**
	 * "query:<hex>", then one "<digits>:<hex>" line for each combination of the states of the
	 * type's dnaRealInfo fields, in the file's order: a field's digits are its value in dnaInfo at
	 * the state's index (the index itself for a field dnaInfo lacks), its code a "set" of the
	 * indices the device keeps.
	 */
	private static String controlCodes(JsonObject info, JsonObject real) {
		StringBuilder out = new StringBuilder("query:").append(CloudSim.hex(Packet.build("get", null, null))).append('\n');
		List<String> fields = new ArrayList<>(real.keySet());
		int[] at = new int[fields.size()];
		for (int f = 0; f >= 0;) {
			StringBuilder key = new StringBuilder();
			Object[] set = new Object[2 * fields.size()];
			for (int i = 0; i < at.length; i++) {
				String name = fields.get(i);
				key.append(info.has(name) ? info.getAsJsonArray(name).get(at[i]) : at[i]);
				set[2 * i] = name;
				set[2 * i + 1] = at[i];
			}
			out.append(key).append(':').append(CloudSim.hex(Packet.set(set))).append('\n');
			// the next combination: the last field turns fastest
			for (f = at.length - 1; f >= 0 && ++at[f] == real.getAsJsonArray(fields.get(f)).size(); f--) at[f] = 0;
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
