/*
 * Stand-in for the PLC router (device types 10014 and 10054). The app (RouterAccessor) sends it a
 * request path with its parameters, "/view/router?method=get_online&uuid=...&adminpwd=...", as a
 * packet through the SDK stand-in, and it answers a JSON body with "code" (200, 401 for a wrong
 * admin password, or -1 for a request it can't take, such as an address with a part over 255).
 * Its state, in stubs/devices.json, keeps each read's answer under the method's name without
 * "get_" (or the path's name for /view/wlan, /view/wan, /view/lan): objects are
 * answered as they are, lists as {"list": [...]}. A change (/admin/...) needs the router's
 * "adminpwd" and stores the values sent, under the names the reads give them back.
 */
package com.norvidor.devicesim;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PlcRouter {

	private PlcRouter() {
	}

	/** A router answers request paths; anything else it gets is a packet for DeviceSim. */
	static boolean takes(JsonObject device, byte[] data) {
		int type = device.get("deviceType").getAsInt();
		return (type == 10014 || type == 10054) && data != null && data.length > 0 && data[0] == '/';
	}

	static JsonObject answer(JsonObject state, byte[] data) {
		String request = new String(data, StandardCharsets.UTF_8);
		int q = request.indexOf('?');
		String path = request.substring(0, q);
		Map<String, String> p = new LinkedHashMap<String, String>();
		for (String pair : request.substring(q + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) p.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		String method = p.remove("method");
		JsonObject out = new JsonObject();
		out.addProperty("code", 200);
		if (path.startsWith("/view/")) {
			JsonElement v = state.get(method.startsWith("get_") ? method.substring(4) : path.substring(6));
			if (v == null) {
				out.addProperty("code", -1);
			} else if (v.isJsonArray()) {
				// the online list comes in one page
				out.addProperty("group", 1);
				out.add("list", v);
			} else {
				for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) out.add(e.getKey(), e.getValue());
			}
			return out;
		}
		if (!state.get("adminpwd").getAsString().equals(p.remove("adminpwd"))) {
			out.addProperty("code", 401);
			return out;
		}
		p.remove("uuid");
		// an address with a part over 255 is none, and the change is refused
		for (String part : p.getOrDefault("ip", "").split("\\.")) {
			if (part.matches("\\d+") && (part.length() > 3 || Integer.parseInt(part) > 255)) {
				out.addProperty("code", -1);
				return out;
			}
		}
		switch (path.substring(7) + "?" + method) {
		case "wlan?modify":
			set(object(state, "wlan"), p);
			object(state, "devinfo").addProperty("ssid", p.get("ssid"));
			break;
		case "wan?modify":
			set(object(state, "wan"), p);
			break;
		case "lan?modify":
			set(object(state, "lan"), p, "ip", "lip", "mask", "lmask");
			break;
		case "wl_en?modify":
			set(object(state, "wl_en"), p, "enable", "wl_en");
			break;
		case "router?black":
			// enable 0 cuts a device off (on the black list), 1 lets it back
			JsonArray black = list(state, "blacklist");
			remove(black, "mac", p.get("mac"));
			if ("0".equals(p.get("enable"))) {
				JsonObject item = new JsonObject();
				item.addProperty("mac", p.get("mac"));
				black.add(item);
			}
			break;
		case "router?qos":
			set(object(state, "qos"), p, "upStream", "upstream", "downStream", "downstream");
			break;
		case "router?qos_add":
			put(list(state, "qos_ip"), p, "StartIP", "ip", "enable", "en", "UpMaxRate", "umax", "DownMaxRate", "dmax");
			break;
		case "router?wifi_timer_add":
		case "router?mac_timer_add":
			put(list(state, method.substring(0, method.length() - 4)), p, "enable", "en", "everyday", "Eday", "alltime", "ATime", "starttime", "STime", "endtime", "ETime");
			break;
		case "router?qos_del":
			remove(list(state, "qos_ip"), "num", p.get("num"));
			break;
		case "router?wifi_timer_del":
		case "router?mac_timer_del":
			remove(list(state, method.substring(0, method.length() - 4)), "num", p.get("num"));
			break;
		case "router?power":
			set(object(state, "power"), p);
			break;
		case "router?time":
			set(object(state, "time"), p, "zoneIndx", "zoneIdx");
			break;
		case "router?newpassphase":
			state.addProperty("adminpwd", p.get("key"));
			break;
		case "router?upgrade":
			set(object(state, "upgrade"), Map.of("status", "1", "percent", "100"));
			break;
		case "ping?modify":
		case "router?wantype":
		case "router?savecfg":
		case "router?reboot":
		case "router?factoryreset":
			break;
		default:
			out.addProperty("code", -1);
		}
		return out;
	}

	/** Copies the values sent into target, renamed by the from/to pairs given. */
	private static void set(JsonObject target, Map<String, String> values, String... renames) {
		for (Map.Entry<String, String> e : values.entrySet()) {
			String name = e.getKey();
			for (int i = 0; i < renames.length; i += 2) {
				if (renames[i].equals(name)) name = renames[i + 1];
			}
			target.addProperty(name, e.getValue());
		}
	}

	/** Adds an item numbered by "num" (0 takes the next free number) or replaces the one it names. */
	private static void put(JsonArray list, Map<String, String> values, String... renames) {
		int num = Integer.parseInt(values.getOrDefault("num", "0"));
		if (num == 0) {
			for (JsonElement e : list) num = Math.max(num, e.getAsJsonObject().get("num").getAsInt());
			num++;
		}
		remove(list, "num", String.valueOf(num));
		JsonObject item = new JsonObject();
		set(item, values, renames);
		item.addProperty("num", num);
		list.add(item);
	}

	private static void remove(JsonArray list, String name, String value) {
		for (int i = list.size() - 1; i >= 0; i--) {
			JsonElement v = list.get(i).getAsJsonObject().get(name);
			if (v != null && v.getAsString().equals(value)) list.remove(i);
		}
	}

	private static JsonObject object(JsonObject state, String key) {
		if (!state.has(key)) state.add(key, new JsonObject());
		return state.getAsJsonObject(key);
	}

	private static JsonArray list(JsonObject state, String key) {
		if (!state.has(key)) state.add(key, new JsonArray());
		return state.getAsJsonArray(key);
	}
}
