/*
 * The device stand-in: simulated devices on UDP 127.0.0.1 (port from devicesim.address), found by
 * the SDK stand-in's scan. Which devices it holds is set in one JSON file (stubs/devices.json:
 * {"gateway": {...}, "devices": [{"mac", "deviceType", "deviceName", "password", "state": {...}}]}).
 * Each device keeps its state as the last values set and answers Packet ops from it; the first M1
 * music box (type 10015) also answers its JSON commands on a TCP socket (M1Box); a PLC router
 * (10014) answers the request paths the app sends it (PlcRouter). Each set is also kept with its
 * time in the state's "events" (the cloud stand-in's histories read them); an S1 hub fetches a rule
 * it is given (a list item with a "url") from the cloud stand-in and applies a protect map to its
 * sensors and system config.
 * Run: java com.norvidor.devicesim.DeviceSim [devices.json], or DeviceSim.start(file) in a test.
 */
package com.norvidor.devicesim;

import java.io.FileReader;
import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class DeviceSim implements Runnable {

	private final JsonObject setup;
	private final DatagramSocket socket;
	private M1Box m1;
	private Thread server;

	private DeviceSim(JsonObject setup, DatagramSocket socket) {
		this.setup = setup;
		this.socket = socket;
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "stubs/devices.json").run();
	}

	/** Loads the device file and serves it on a background thread. */
	public static DeviceSim start(String file) throws Exception {
		JsonObject setup;
		try (Reader r = new FileReader(file, StandardCharsets.UTF_8)) {
			setup = Packet.GSON.fromJson(r, JsonObject.class);
		}
		String[] hp = DeviceLink.address().split(":");
		DeviceSim sim = new DeviceSim(setup, new DatagramSocket(Integer.parseInt(hp[1]), InetAddress.getByName(hp[0])));
		for (JsonElement e : sim.devices()) {
			// the first M1 music box also answers on its JSON socket
			if (sim.m1 == null && e.getAsJsonObject().get("deviceType").getAsInt() == M1Box.TYPE) sim.m1 = M1Box.start(hp[0], sim, state(e.getAsJsonObject()));
		}
		Thread t = new Thread(sim, "device-sim");
		t.setDaemon(true);
		t.start();
		sim.server = t;
		return sim;
	}

	public void stop() {
		socket.close();
		// the port is free only once the serving thread has left its receive
		try {
			server.join(2000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (m1 != null) m1.stop();
	}

	@Override
	public void run() {
		byte[] buf = new byte[65507];
		while (!socket.isClosed()) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				socket.receive(p);
				JsonObject req = Packet.GSON.fromJson(new String(buf, 0, p.getLength(), StandardCharsets.UTF_8), JsonObject.class);
				byte[] out = answer(req).toString().getBytes(StandardCharsets.UTF_8);
				socket.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
			} catch (Exception e) {
				// a closed socket ends the loop; a bad request gets no answer
			}
		}
	}

	private synchronized JsonObject answer(JsonObject req) {
		JsonObject out = new JsonObject();
		String kind = req.get("req").getAsString();
		if (kind.equals("scan")) {
			JsonArray list = new JsonArray();
			for (JsonElement e : devices()) {
				JsonObject d = e.getAsJsonObject().deepCopy();
				d.remove("state");
				// the device's key, handed out at the scan as a device does (here its MAC's digits)
				d.add("publicKey", Packet.GSON.toJsonTree(d.get("mac").getAsString().replace(":", "").getBytes(StandardCharsets.US_ASCII)));
				list.add(d);
			}
			out.add("devices", list);
			return out;
		}
		if (kind.equals("gateway")) {
			if (setup.has("gateway")) out.add("gateway", setup.get("gateway"));
			return out;
		}
		if (kind.equals("config")) {
			// a device in set-up mode joins the Wi-Fi it is given
			setup.add("gateway", Packet.map("ssid", req.get("ssid").getAsString(), "password", req.get("password").getAsString()));
			out.addProperty("code", 0);
			return out;
		}
		if (kind.equals("aplist")) {
			out.add("wlanList", setup.has("wlanList") ? setup.get("wlanList") : new JsonArray());
			return out;
		}
		if (kind.equals("time")) {
			out.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			return out;
		}
		JsonObject device = device(req.get("mac").getAsString());
		if (device == null) {
			out.addProperty("code", -7);
			return out;
		}
		out.addProperty("code", 0);
		if (kind.equals("probe")) {
			out.addProperty("ip", "127.0.0.1");
		} else if (kind.equals("auth")) {
			if (device.has("password") && device.get("password").getAsInt() != req.get("password").getAsInt()) {
				out.addProperty("code", -1);
			} else {
				// a v1 device answers its sign-in with its state
				out.addProperty("data", Base64.getEncoder().encodeToString(state(device).toString().getBytes(StandardCharsets.UTF_8)));
			}
		} else if (kind.equals("send")) {
			byte[] data = req.has("data") ? Base64.getDecoder().decode(req.get("data").getAsString()) : null;
			// a router answers its request paths with its own code in the body (PlcRouter)
			boolean router = PlcRouter.takes(device, data);
			JsonObject answer = router ? PlcRouter.answer(state(device), data) : apply(state(device), data);
			if (!router && answer.has("code")) out.add("code", answer.remove("code"));
			out.addProperty("data", Base64.getEncoder().encodeToString(answer.toString().getBytes(StandardCharsets.UTF_8)));
		}
		return out;
	}

	/** Applies one packet to a device's state and gives the answer. */
	static JsonObject apply(JsonObject state, byte[] data) {
		JsonObject packet;
		try {
			packet = data == null ? Packet.map("op", "get") : Packet.read(data);
		} catch (RuntimeException e) {
			packet = null;
		}
		if (packet != null && packet.has("command")) {
			// an M1 command sent as a packet (scenes): answered as on the box's socket, 200 is 0
			JsonObject answer = M1Box.command(state, packet);
			answer.addProperty("code", answer.get("code").getAsInt() == 200 ? 0 : -5);
			return answer;
		}
		if (packet == null || !packet.has("op")) {
			// a packet in another codec's form is a code the device sends out
			state.addProperty("lastCode", Base64.getEncoder().encodeToString(data));
			return state.deepCopy();
		}
		String op = packet.get("op").getAsString();
		String key = packet.has("key") ? packet.get("key").getAsString() : null;
		JsonElement val = packet.get("val");
		JsonObject out = new JsonObject();
		switch (op) {
		case "get":
			if (key == null) return state.deepCopy();
			for (String k : key.split(",")) {
				if (state.has(k)) out.add(k, state.get(k));
			}
			return out;
		case "set":
			if ("protectMap".equals(key)) return protect(state, val.getAsJsonObject());
			if (key != null) {
				state.add(key, val);
			} else {
				for (Map.Entry<String, JsonElement> e : val.getAsJsonObject().entrySet()) state.add(e.getKey(), e.getValue());
			}
			record(state, key != null ? Packet.map(key, val) : val);
			return state.deepCopy();
		case "toggle":
			// key flips between 0 and 1; the names in val (what it turns off) go to 0
			int was = state.has(key) ? state.get(key).getAsInt() : 0;
			for (JsonElement e : val.getAsJsonArray()) state.addProperty(e.getAsString(), 0);
			state.addProperty(key, was == 1 ? 0 : 1);
			return state.deepCopy();
		case "emit":
		case "v1":
			state.add("lastCode", val);
			return state.deepCopy();
		case "learn":
			if (state.has("lastCode")) out.add("learned", state.get("lastCode"));
			return out;
		case "upgrade":
			state.add(key, val);
			if (state.has("remoteVersion")) state.add("localVersion", state.get("remoteVersion"));
			return state.deepCopy();
		case "add":
		case "edit":
		case "put":
		case "del":
		case "item":
			return listOp(state, op, key, val);
		default:
			// a code in another form (radio, air conditioner) that the device sends out
			state.add("lastCode", packet);
			return state.deepCopy();
		}
	}

	/** add / edit / put / del / item on a list of items numbered by "index". */
	private static JsonObject listOp(JsonObject state, String op, String key, JsonElement val) {
		JsonObject out = new JsonObject();
		if (!state.has(key)) state.add(key, new JsonArray());
		JsonArray list = state.getAsJsonArray(key);
		int index = op.equals("add") ? -1 : val.isJsonPrimitive() ? val.getAsInt() : val.getAsJsonObject().get("index").getAsInt();
		JsonObject item = null;
		// the S1 hub numbers its sensors from 1, other lists from 0
		int next = key.equals("sensorList") ? 1 : 0;
		for (JsonElement e : list) {
			int i = e.getAsJsonObject().get("index").getAsInt();
			next = Math.max(next, i + 1);
			if (i == index) item = e.getAsJsonObject();
		}
		if (op.equals("del") && item != null) {
			list.remove(item);
		} else if (op.equals("add") || (op.equals("put") && item == null)) {
			item = val.getAsJsonObject().deepCopy();
			item.add("index", new JsonPrimitive(op.equals("add") ? next : index));
			// an S1 hub holds a delay for each reading of a sensor it learns, 0 until set
			if (op.equals("add") && key.equals("sensorList")) item.add("delays", Packet.GSON.toJsonTree(new int[item.getAsJsonArray("sub").size()]));
			list.add(item);
		} else if ((op.equals("edit") || op.equals("put")) && item != null) {
			for (Map.Entry<String, JsonElement> e : val.getAsJsonObject().entrySet()) item.add(e.getKey(), e.getValue());
		} else if (item == null) {
			out.addProperty("code", -5);
			return out;
		}
		if (!op.equals("del") && item.has("url")) download(item);
		out.add("index", new JsonPrimitive(item.get("index").getAsInt()));
		out.add("item", item);
		out.add(key, list);
		return out;
	}

	/** An S1 hub applies a protect map: each entry's attr becomes its sensor's protect, the delay goes to its system config (4 minutes, 5 seconds). */
	private static JsonObject protect(JsonObject state, JsonObject map) {
		for (JsonElement e : map.getAsJsonArray("map")) {
			for (JsonElement s : state.getAsJsonArray("sensorList")) {
				if (s.getAsJsonObject().get("index").getAsInt() == e.getAsJsonObject().get("index").getAsInt()) s.getAsJsonObject().add("protect", e.getAsJsonObject().get("attr"));
			}
		}
		JsonArray config = state.getAsJsonArray("systemConfig");
		config.set(4, map.get("delayMin"));
		config.set(5, map.get("delaySec"));
		return state.deepCopy();
	}

	/**
	 * Keeps the values of a set, with its time (ms), in the device's "events" (read by the cloud
	 * stand-in): the last 100, so that the state still fits in one answer datagram.
	 */
	private static void record(JsonObject state, JsonElement values) {
		if (!state.has("events")) state.add("events", new JsonArray());
		JsonArray events = state.getAsJsonArray("events");
		events.add(Packet.map("time", System.currentTimeMillis(), "set", values));
		if (events.size() > 100) events.remove(0);
	}

	/** An S1 hub fetches a rule it is given from the cloud stand-in (rmt.cloud): status 0 when it has it, else 2. */
	private static void download(JsonObject rule) {
		int status = 2;
		try {
			URL url = new URL(new String(Packet.GSON.fromJson(rule.get("url"), byte[].class), StandardCharsets.UTF_8));
			String cloud = System.getProperty("rmt.cloud");
			HttpURLConnection c = (HttpURLConnection) new URL(cloud + url.getPath() + "?id=" + rule.get("id").getAsString()).openConnection();
			if (cloud != null && c.getResponseCode() == 200) status = 0;
		} catch (Exception e) {
			// a url that is no address leaves the rule undownloaded
		}
		rule.addProperty("status", status);
	}

	private JsonArray devices() {
		return setup.getAsJsonArray("devices");
	}

	private JsonObject device(String mac) {
		for (JsonElement e : devices()) {
			if (e.getAsJsonObject().get("mac").getAsString().equalsIgnoreCase(mac)) return e.getAsJsonObject();
		}
		return null;
	}

	private static JsonObject state(JsonObject device) {
		if (!device.has("state")) device.add("state", new JsonObject());
		JsonObject state = device.getAsJsonObject("state");
		// the name and lock a device reports, as the app sets them (name as UTF-8 bytes)
		if (!state.has("deviceName")) state.add("deviceName", Packet.GSON.toJsonTree(device.get("deviceName").getAsString().getBytes(StandardCharsets.UTF_8)));
		if (!state.has("deviceLock")) state.addProperty("deviceLock", 0);
		return state;
	}
}
