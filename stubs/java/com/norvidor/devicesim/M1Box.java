/*
 * Stand-in for the M1 music box's JSON socket: one JSON request line in, one JSON answer line out,
 * on TCP 127.0.0.1 (host of devicesim.address), port from the setting m1.port (system property),
 * the one JSONScoketAccessor connects to; when it is unset, a free port that it then sets as m1.port
 * for the app in the same process (and clears on stop). It serves the first device of
 * type 10015 in the device file. Requests are {"command": ..., "value": ..., ...}; each command
 * reads or sets the box's state (dev = request-dev, pb = request-pb, sources, alarms, networkinfo,
 * sdFiles, version, upgrade) and answers with code 200, or 404 for a command it does not know.
 */
package com.norvidor.devicesim;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class M1Box implements Runnable {

	static final int TYPE = 10015;

	private static final int PAGE = 20;

	private final ServerSocket server;
	private final Object lock;
	private final JsonObject state;
	private boolean ownPort;

	private M1Box(ServerSocket server, Object lock, JsonObject state) {
		this.server = server;
		this.lock = lock;
		this.state = state;
	}

	/** Serves the box's state on the M1 port; lock is the one the UDP side answers under. */
	static M1Box start(String host, Object lock, JsonObject state) throws Exception {
		M1Box box = new M1Box(new ServerSocket(Integer.getInteger("m1.port", 0), 50, InetAddress.getByName(host)), lock, state);
		box.ownPort = System.getProperty("m1.port") == null;
		if (box.ownPort) System.setProperty("m1.port", String.valueOf(box.server.getLocalPort()));
		Thread t = new Thread(box, "m1-box");
		t.setDaemon(true);
		t.start();
		return box;
	}

	void stop() {
		if (ownPort) System.clearProperty("m1.port");
		try {
			server.close();
		} catch (Exception e) {
			// already closed
		}
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				String line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
				JsonObject answer;
				synchronized (lock) {
					answer = command(state, Packet.GSON.fromJson(line, JsonObject.class));
				}
				OutputStream out = s.getOutputStream();
				out.write((answer + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			} catch (Exception e) {
				// a closed server ends the loop; a bad request gets no answer
			}
		}
	}

	/** Applies one command to the box's state and gives the answer. */
	static JsonObject command(JsonObject state, JsonObject req) {
		JsonObject dev = state.getAsJsonObject("dev");
		JsonObject pb = state.getAsJsonObject("pb");
		String cmd = req.get("command").getAsString();
		JsonElement value = req.get("value");
		JsonObject out = new JsonObject();
		switch (cmd) {
		case "request-dev":
			out = dev.deepCopy();
			break;
		case "request-pb":
			out = pb.deepCopy();
			break;
		case "request-upgstatus":
			out = state.getAsJsonObject("upgrade").deepCopy();
			break;
		case "request-version":
			out.add("value", state.get("version"));
			break;
		case "alarm-query":
			out.add("map", state.get("alarms"));
			break;
		case "alarm-setting":
			state.add("alarms", req.get("map"));
			break;
		case "get-networkinfo":
			out.add("networkinfo", state.get("networkinfo"));
			break;
		case "set-networkinfo":
			state.add("networkinfo", req.get("networkinfo"));
			break;
		case "set-time":
			state.add("time", value);
			break;
		case "requestSourceNum":
			out.addProperty("value", state.getAsJsonArray("sources").size());
			break;
		case "requestSource":
			JsonArray one = new JsonArray();
			one.add(state.getAsJsonArray("sources").get(value.getAsInt()));
			out.add("map", one);
			break;
		case "source-setting":
			// each binding replaces the one of the same source
			JsonArray sources = state.getAsJsonArray("sources");
			for (JsonElement b : req.getAsJsonArray("map")) {
				JsonObject old = source(state, b.getAsJsonObject().get("source").getAsString());
				if (old != null) sources.remove(old);
				sources.add(b);
			}
			break;
		case "sourcemusic-query":
			out = page(music(state, value.getAsString()), req.get("page").getAsInt());
			out.add("map", tracks(out.remove("items").getAsJsonArray()));
			break;
		case "get-sdpath":
			out = sdPath(state, value.getAsString(), req.get("page").getAsInt());
			break;
		case "play-source":
			// by index into SOURCE0..SOURCE11, or by source name or URL as given
			play(state, value.getAsJsonPrimitive().isNumber() ? "SOURCE" + value.getAsInt() : value.getAsString(), 0);
			break;
		case "play-music":
			play(state, "SOURCE" + req.get("src").getAsInt(), value.getAsInt());
			break;
		case "key":
			key(state, dev, pb, value.getAsInt(), req.has("src") ? req.get("src").getAsInt() : -1);
			break;
		case "upgrade-start":
			state.add("upgrade", Packet.map("upgrade_status", 10, "upgrade_rate", 100, "download_done", 1, "url", value));
			break;
		case "burning-img":
			// no value writes the downloaded image, value 0 cancels
			boolean write = value == null;
			state.add("upgrade", Packet.map("upgrade_status", write ? 14 : 0, "upgrade_rate", write ? 100 : 0, "download_done", 0));
			break;
		default:
			// a setting named like its request-dev field: vol, sleepMode, TFShare, voiceRemaind, ConnectionPlay
			if (!dev.has(cmd)) {
				out.addProperty("code", 404);
				return out;
			}
			dev.add(cmd, value);
		}
		out.addProperty("command", cmd);
		out.addProperty("code", 200);
		return out;
	}

	/** The M1Constat.KEY keys: 1 play, 2 power off, 3 mute, 4/5 volume up/down, 6 aux, 7/8 next/prev, 9 pause. */
	private static void key(JsonObject state, JsonObject dev, JsonObject pb, int key, int src) {
		int vol = dev.get("vol").getAsInt();
		switch (key) {
		case 1:
			if (src >= 0) pb.addProperty("source", "SOURCE" + src);
			pb.addProperty("status", "play");
			break;
		case 2:
			pb.addProperty("status", "stop");
			dev.addProperty("status", "off");
			break;
		case 3:
			dev.addProperty("mute", 1 - dev.get("mute").getAsInt());
			break;
		case 4:
		case 5:
			dev.addProperty("vol", Math.max(0, Math.min(15, vol + (key == 4 ? 1 : -1))));
			break;
		case 6:
			dev.addProperty("aux", "on".equals(dev.get("aux").getAsString()) ? "off" : "on");
			break;
		case 7:
		case 8:
			int n = Math.max(1, music(state, pb.get("source").getAsString()).size());
			play(state, pb.get("source").getAsString(), (pb.get("id").getAsInt() + (key == 7 ? 1 : n - 1)) % n);
			break;
		case 9:
			pb.addProperty("status", "pause");
			break;
		}
	}

	/** Plays track id of the source; its name is the track's, or the binding's when it has none. */
	private static void play(JsonObject state, String source, int id) {
		JsonObject pb = state.getAsJsonObject("pb");
		JsonArray music = music(state, source);
		JsonObject bound = source(state, source);
		pb.addProperty("source", source);
		pb.addProperty("id", id);
		pb.add("name", id < music.size() ? name(music.get(id)) : bound != null ? bound.get("name") : pb.get("source"));
		pb.addProperty("status", "play");
		state.getAsJsonObject("dev").addProperty("status", "on");
	}

	private static JsonObject source(JsonObject state, String source) {
		for (JsonElement e : state.getAsJsonArray("sources")) {
			if (e.getAsJsonObject().get("source").getAsString().equals(source)) return e.getAsJsonObject();
		}
		return null;
	}

	/** The tracks of a source bound to an SD folder ("SD:/folder:-:-"): the card's files in it. */
	private static JsonArray music(JsonObject state, String source) {
		JsonArray out = new JsonArray();
		JsonObject bound = source(state, source);
		String url = bound == null ? "" : bound.get("url").getAsString();
		if (!url.startsWith("SD:")) return out;
		String folder = url.substring(3, url.indexOf(':', 3));
		for (JsonElement f : state.getAsJsonArray("sdFiles")) {
			if (f.getAsString().startsWith(folder + "/")) out.add(f);
		}
		return out;
	}

	/** One page of items: {total (pages), page, items}. */
	private static JsonObject page(JsonArray all, int page) {
		JsonArray items = new JsonArray();
		for (int i = page * PAGE; i < Math.min(all.size(), (page + 1) * PAGE); i++) items.add(all.get(i));
		return Packet.map("total", (all.size() + PAGE - 1) / PAGE, "page", page, "items", items);
	}

	private static JsonArray tracks(JsonArray files) {
		JsonArray out = new JsonArray();
		for (JsonElement f : files) out.add(Packet.map("id", out.size(), "name", name(f)));
		return out;
	}

	private static JsonElement name(JsonElement file) {
		String f = file.getAsString();
		return Packet.GSON.toJsonTree(f.substring(f.lastIndexOf('/') + 1));
	}

	/** The folders and files right under path ("sd root" is the card's root), one page of each. */
	private static JsonObject sdPath(JsonObject state, String path, int page) {
		String dir = "sd root".equals(path) ? "" : path;
		Set<String> dirs = new LinkedHashSet<String>();
		JsonArray files = new JsonArray();
		for (JsonElement f : state.getAsJsonArray("sdFiles")) {
			String p = f.getAsString();
			if (!p.startsWith(dir + "/")) continue;
			int slash = p.indexOf('/', dir.length() + 1);
			if (slash < 0) files.add(f);
			else dirs.add(p.substring(0, slash));
		}
		JsonObject out = page(files, page);
		out.add("file", out.remove("items"));
		out.add("dir", page == 0 ? Packet.GSON.toJsonTree(dirs) : new JsonArray());
		return out;
	}
}
