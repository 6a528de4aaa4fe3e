/*
 * Stands in for the backup and share service (ebackup) on the cloud stand-in: each user's backups
 * of the app's data (upload, list, download, delete) and the remotes users share (upload, query
 * by keyword, download). Both keep what they are sent in memory. A request whose token is not the
 * MD5 of its timestamp gets code -1.
 */
package com.norvidor.cloudsim;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonObject;

final class EbackupService {

	/** Backups by pathname ("/backup/<id>/<n>.zip"). */
	private final Map<String, byte[]> backups = new LinkedHashMap<>();
	/** Shared remotes by path: the upload's fields and "data", the archive. */
	private final Map<String, Map<String, Object>> shares = new LinkedHashMap<>();

	EbackupService(CloudSim sim) {
		sim.on("/rest/1.0/backup", this::backup);
		sim.on("/rest/1.0/share", this::share);
	}

	private synchronized CloudSim.Answer backup(CloudSim.Call call) throws Exception {
		if (!tokenOk(call)) return result(-1, "token error");
		switch (String.valueOf(call.param("method"))) {
		case "upload":
			byte[] data = part(call, "appData");
			if (data == null) return result(-2, "no appData");
			String path = "/backup/" + call.param("ID") + "/" + (backups.size() + 1) + "_" + call.param("timestamp") + ".zip";
			backups.put(path, data);
			return result(200, "ok");
		case "list":
			List<Map<String, String>> list = new ArrayList<>();
			for (Map.Entry<String, byte[]> e : backups.entrySet()) {
				if (!e.getKey().startsWith("/backup/" + call.param("id") + "/")) continue;
				Map<String, String> item = new LinkedHashMap<>();
				item.put("pathname", e.getKey());
				item.put("size", e.getValue().length + "B");
				list.add(item);
			}
			if (list.isEmpty()) return result(-3, "no backup");
			JsonObject out = resultJson(200, "ok");
			out.add("list", CloudSim.GSON.toJsonTree(list));
			return CloudSim.Answer.json(out);
		case "download":
			byte[] zip = backups.get(call.param("pathname"));
			return zip == null ? CloudSim.Answer.status(404) : CloudSim.Answer.bytes("application/zip", zip);
		case "delete":
			String name = call.param("pathname");
			if (!String.valueOf(name).startsWith("/backup/" + call.param("Openid") + "/") || backups.remove(name) == null) {
				return result(-4, "no such backup");
			}
			return result(200, "ok");
		default:
			return result(-5, "unknown method");
		}
	}

	private synchronized CloudSim.Answer share(CloudSim.Call call) throws Exception {
		if (!tokenOk(call)) return result(-1, "token error");
		switch (String.valueOf(call.param("method"))) {
		case "upload":
			byte[] data = part(call, "mTemlFile");
			if (data == null) return result(-2, "no template file");
			Map<String, Object> share = new LinkedHashMap<>();
			for (String f : new String[] {"user", "factory", "type", "model", "template", "desc"}) share.put(f, call.param(f));
			share.put("num_download", 0);
			share.put("data", data);
			String path = "/share/" + call.param("id") + "/" + (shares.size() + 1) + ".zip";
			share.put("path", path);
			shares.put(path, share);
			return result(200, "Shared");
		case "query":
			String keyword = String.valueOf(call.param("keyword")).toLowerCase(Locale.ROOT);
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> s : shares.values()) {
				String text = (s.get("factory") + " " + s.get("type") + " " + s.get("model") + " " + s.get("desc")).toLowerCase(Locale.ROOT);
				if (keyword.isEmpty() || !text.contains(keyword)) continue;
				Map<String, Object> item = new LinkedHashMap<>(s);
				item.remove("data");
				item.remove("desc");
				list.add(item);
			}
			JsonObject out = resultJson(200, "ok");
			out.add("list", CloudSim.GSON.toJsonTree(list));
			return CloudSim.Answer.json(out);
		case "download":
			Map<String, Object> found = shares.get(call.param("path"));
			if (found == null) return CloudSim.Answer.status(404);
			found.put("num_download", (Integer) found.get("num_download") + 1);
			return CloudSim.Answer.bytes("application/zip", (byte[]) found.get("data"));
		default:
			return result(-5, "unknown method");
		}
	}

	/** Whether the token is the MD5 (hex) of the timestamp's text. */
	private static boolean tokenOk(CloudSim.Call call) throws Exception {
		String timestamp = call.param("timestamp");
		return timestamp != null && CloudSim.hex(CloudSim.md5(timestamp.getBytes(StandardCharsets.UTF_8))).equalsIgnoreCase(call.param("token"));
	}

	private static CloudSim.Answer result(int code, String msg) {
		return CloudSim.Answer.json(resultJson(code, msg));
	}

	private static JsonObject resultJson(int code, String msg) {
		JsonObject out = new JsonObject();
		out.addProperty("code", code);
		out.addProperty("msg", msg);
		return out;
	}

	/** The content of the multipart form's part of that name, or null. */
	static byte[] part(CloudSim.Call call, String name) {
		String type = call.header("Content-Type");
		int at = type == null ? -1 : type.indexOf("boundary=");
		if (at < 0) return null;
		byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
		String body = new String(call.body, StandardCharsets.ISO_8859_1);
		String mark = new String(boundary, StandardCharsets.ISO_8859_1);
		for (String piece : body.split(java.util.regex.Pattern.quote(mark))) {
			int head = piece.indexOf("\r\n\r\n");
			if (head < 0 || !piece.substring(0, head).contains("name=\"" + name + "\"")) continue;
			String content = piece.substring(head + 4);
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			return content.getBytes(StandardCharsets.ISO_8859_1);
		}
		return null;
	}
}
