/*
 * Stands in for the S1/A1 sensor cloud: sensor descriptions (getinfo) from cloud.json's
 * "s1Sensors", the alarm history (history/allstatus, history/query) from the events that the S1
 * hub stand-in recorded (alarms: statusList sets; arm/disarm: systemConfig sets), and the rules
 * (tasklist/upload and modify store one and give it an id; downapp answers it to the app, download
 * to the hub). Requests and replies are AES-encrypted as the app's BLAesHttpAccessor does it.
 */
package com.norvidor.cloudsim;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.norvidor.devicesim.Packet;

final class SensorService {

	private static final int HUB = 10018;
	/** The hub's protect modes (systemConfig[0]) as the history names them. */
	private static final String[] MODES = {"Disarmed", "Armed at home", "Armed away"};

	private final CloudSim sim;
	/** The stored rules by id: {devid, md5, data}. */
	private final Map<String, JsonObject> rules = new LinkedHashMap<>();

	SensorService(CloudSim sim) {
		this.sim = sim;
		sim.on("/sensor/getinfo", call -> aes(call, this::info));
		sim.on("/sensor/history/allstatus", call -> aes(call, this::allStatus));
		sim.on("/sensor/history/query", call -> aes(call, this::query));
		sim.on("/sensor/tasklist/upload", call -> aes(call, this::store));
		sim.on("/sensor/tasklist/modify", call -> aes(call, this::store));
		sim.on("/sensor/tasklist/downapp", call -> aes(call, this::rule));
		sim.on("/sensor/tasklist/download", call -> rules.containsKey(call.param("id"))
				? CloudSim.Answer.json(rules.get(call.param("id")).get("data")) : CloudSim.Answer.status(404));
	}

	/** One sensor service: the decrypted body in, the reply's JSON out. */
	private interface Handler {
		JsonObject reply(CloudSim.Call call, String body) throws Exception;
	}

	/** Decrypts the body and encrypts the reply with key MD5(timestamp) and a zero IV (AccountConfig.rawBytes). */
	private static CloudSim.Answer aes(CloudSim.Call call, Handler handler) throws Exception {
		byte[] key = CloudSim.md5(call.param("timestamp").getBytes(StandardCharsets.UTF_8));
		byte[] iv = new byte[16];
		String body = call.body.length == 0 ? "" : new String(CloudSim.aes(Cipher.DECRYPT_MODE, key, iv, call.body), StandardCharsets.UTF_8);
		JsonObject reply = handler.reply(call, body);
		if (!reply.has("code")) reply.addProperty("code", 200);
		return CloudSim.Answer.bytes("application/octet-stream",
				CloudSim.aes(Cipher.ENCRYPT_MODE, key, iv, reply.toString().getBytes(StandardCharsets.UTF_8)));
	}

	/** The listed descriptions of the sensors asked for: vendorID=..&productID=..&deviceID=.. joined by '#'. */
	private JsonObject info(CloudSim.Call call, String body) {
		JsonArray list = new JsonArray();
		for (String one : body.split("#")) {
			Map<String, String> ids = params(one);
			for (JsonElement e : sim.catalogue.getAsJsonArray("s1Sensors")) {
				JsonObject s = e.getAsJsonObject();
				if (s.get("vendor_id").getAsString().equals(ids.get("vendorID")) && s.get("product_id").getAsString().equals(ids.get("productID"))
						&& s.get("device_id").getAsString().equals(ids.get("deviceID"))) list.add(s);
			}
		}
		JsonObject out = new JsonObject();
		out.add("list", list);
		return out;
	}

	/** Each sensor's events in the headers' time range; the body names the sensors' device ids joined by '&'. */
	private JsonObject allStatus(CloudSim.Call call, String body) throws Exception {
		JsonArray list = new JsonArray();
		for (String id : body.split("&")) {
			JsonObject sensor = sensor(id);
			if (sensor == null) continue;
			JsonArray data = new JsonArray();
			for (JsonObject event : history(sensor, call.header("timestart"), call.header("timeend"), true)) {
				JsonArray value = new JsonArray();
				value.add(event.get("value"));
				event.add("value", value);
				data.add(event);
			}
			JsonObject one = ids(sensor);
			one.add("data", data);
			list.add(one);
		}
		JsonObject out = new JsonObject();
		out.add("list", list);
		return out;
	}

	/** One sensor's events in the body's time range: msgtype "main" its alarms, else also arm/disarm. */
	private JsonObject query(CloudSim.Call call, String body) throws Exception {
		Map<String, String> p = params(body);
		JsonObject sensor = sensor(p.get("device_id"));
		JsonArray list = new JsonArray();
		// the app cuts the last character of timeend, so "23:59:59" arrives as "23:59:5"
		if (sensor != null) history(sensor, p.get("timestart"), p.get("timeend"), !"main".equals(p.get("msgtype"))).forEach(list::add);
		JsonObject out = new JsonObject();
		out.add("list", list);
		return out;
	}

	/** Stores the rule sent for the hub in header deviceid and answers its new id (hex). */
	private JsonObject store(CloudSim.Call call, String body) throws Exception {
		String id = String.format("%08x", rules.size() + 1);
		JsonObject rule = new JsonObject();
		rule.addProperty("devid", call.header("deviceid"));
		rule.addProperty("md5", CloudSim.hex(CloudSim.md5(body.getBytes(StandardCharsets.UTF_8))));
		rule.add("data", JsonParser.parseString(body));
		rules.put(id, rule);
		JsonObject out = new JsonObject();
		out.addProperty("id", id);
		return out;
	}

	/** The rule of header taskid: {devid, md5, data}; code 404 when there is none. */
	private JsonObject rule(CloudSim.Call call, String body) {
		JsonObject rule = rules.get(call.header("taskid"));
		if (rule != null) return rule.deepCopy();
		JsonObject out = new JsonObject();
		out.addProperty("code", 404);
		return out;
	}

	/** A sensor of a hub of the device stand-in by device id, with its hub's sensorList and events under "hub". */
	private static JsonObject sensor(String deviceId) {
		for (String mac : DeviceRecords.macs(HUB)) {
			JsonObject hub = DeviceRecords.state(mac, "sensorList,events");
			if (!hub.has("sensorList")) continue;
			for (JsonElement e : hub.getAsJsonArray("sensorList")) {
				JsonObject s = e.getAsJsonObject().deepCopy();
				if (!s.get("device_id").getAsString().equals(deviceId)) continue;
				s.add("hub", hub);
				return s;
			}
		}
		return null;
	}

	/** The sensor's alarms (and its hub's arm/disarm when withModes) from start to end, oldest first: [{time, value}]. */
	private static List<JsonObject> history(JsonObject sensor, String start, String end, boolean withModes) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long from = format.parse(start).getTime();
		long to = format.parse(end).getTime();
		JsonObject hub = sensor.getAsJsonObject("hub");
		List<DeviceRecords.Event> events = new ArrayList<>();
		for (DeviceRecords.Event e : DeviceRecords.events(hub, "statusList")) {
			for (JsonElement s : e.value().getAsJsonArray()) {
				JsonObject state = s.getAsJsonObject();
				if (state.get("index").equals(sensor.get("index")) && state.get("status").getAsInt() == 1) events.add(new DeviceRecords.Event(e.time(), new JsonPrimitive("Alarm")));
			}
		}
		for (DeviceRecords.Event e : withModes ? DeviceRecords.events(hub, "systemConfig") : List.<DeviceRecords.Event>of()) {
			events.add(new DeviceRecords.Event(e.time(), new JsonPrimitive(MODES[e.value().getAsJsonArray().get(0).getAsInt()])));
		}
		events.sort(Comparator.comparingLong(DeviceRecords.Event::time));
		List<JsonObject> out = new ArrayList<>();
		for (DeviceRecords.Event e : events) {
			if (e.time() >= from && e.time() <= to) out.add(Packet.map("time", format.format(new Date(e.time())), "value", e.value()));
		}
		return out;
	}

	/** A sensor's vendor_id, product_id and device_id as text. */
	private static JsonObject ids(JsonObject sensor) {
		JsonObject out = new JsonObject();
		for (String k : new String[] {"vendor_id", "product_id", "device_id"}) out.addProperty(k, sensor.get(k).getAsString());
		return out;
	}

	/** name=value pairs joined by '&'. */
	private static Map<String, String> params(String text) {
		Map<String, String> out = new LinkedHashMap<>();
		CloudSim.Call.parse(text, out);
		return out;
	}
}
