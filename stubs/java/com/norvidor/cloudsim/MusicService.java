/*
 * Stands in for the music services on the cloud stand-in, from cloud.json: the M1 net radio's
 * channel list ("netRadio"; its reply AES-encrypted with the key MD5(the request's timestamp
 * header) and a zero IV, as M1NetRadioAccessor decrypts it), QingTing ("qingting": the entries
 * under each category or channel id), Ximalaya ("ximalaya": categories with their tags, albums,
 * tracks), the Baidu OAuth token, and the Taobao gateway's Xiami methods ("xiami"). Lists are
 * searched by the words sent and paged as each request asks. Cover pictures (/covers/...) are
 * plain placeholders, each of a colour of its own name.
 */
package com.norvidor.cloudsim;

import java.awt.Color;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MusicService {

	private final JsonObject catalogue;

	MusicService(CloudSim sim) {
		catalogue = sim.catalogue;
		sim.on("/spkchannel", this::netRadio);
		sim.on("/api/tongli/", this::qingTing);
		sim.on("/categories", call -> ximalaya("categories", catalogue.getAsJsonObject("ximalaya").get("categories")));
		sim.on("/categories/", this::ximalayaCategory);
		sim.on("/search/albums", call -> ximalaya(call, "albums"));
		sim.on("/search/tracks", call -> ximalaya(call, "tracks"));
		sim.on("/oauth/2.0/token", this::baiduToken);
		sim.on("/router/rest", this::taobao);
		sim.on("/covers/", call -> CloudSim.Answer.bytes("image/png", CompanyService.picture(new Color(call.path.hashCode() & 0xFFFFFF))));
	}

	/** getupdatetime: {code, updatetime}; getall: {code, areainfo, channelinfo}; encrypted for the timestamp sent. */
	private CloudSim.Answer netRadio(CloudSim.Call call) throws Exception {
		JsonObject radio = catalogue.getAsJsonObject("netRadio");
		JsonObject out = new JsonObject();
		out.addProperty("code", 200);
		if ("getupdatetime".equals(call.param("method"))) {
			out.add("updatetime", radio.get("updatetime"));
		} else if ("getall".equals(call.param("method"))) {
			out.add("areainfo", radio.get("areainfo"));
			out.add("channelinfo", radio.get("channelinfo"));
		} else {
			out.addProperty("code", 404);
		}
		byte[] key = CloudSim.md5(call.header("timestamp").getBytes(StandardCharsets.UTF_8));
		return CloudSim.Answer.bytes("application/octet-stream",
				CloudSim.aes(Cipher.ENCRYPT_MODE, key, new byte[16], out.toString().getBytes(StandardCharsets.UTF_8)));
	}

	/** categories: all entries under the id; items and programs: one page of them (pagesize, curpage from 1). */
	private CloudSim.Answer qingTing(CloudSim.Call call) {
		JsonArray entries = catalogue.getAsJsonObject("qingting").getAsJsonArray(call.param("id"));
		JsonObject out = new JsonObject();
		out.addProperty("errorno", entries == null ? 1 : 0);
		if (entries == null) return CloudSim.Answer.json(out);
		if (call.path.endsWith("/categories")) {
			out.add("data", entries);
		} else {
			int size = Integer.parseInt(call.param("pagesize"));
			out.addProperty("totalpage", (entries.size() + size - 1) / size);
			out.add("data", page(entries, Integer.parseInt(call.param("curpage")), size));
		}
		return CloudSim.Answer.json(out);
	}

	/** /categories/<id>/tags: the category's tags; /categories/<id>/hot_albums: its albums of the tag sent, paged. */
	private CloudSim.Answer ximalayaCategory(CloudSim.Call call) {
		String[] parts = call.path.split("/");
		JsonArray albums = new JsonArray();
		for (JsonElement c : catalogue.getAsJsonObject("ximalaya").getAsJsonArray("categories")) {
			if (!c.getAsJsonObject().get("id").getAsString().equals(parts[2])) continue;
			if (parts[3].equals("tags")) return ximalaya("tags", c.getAsJsonObject().get("tags"));
			for (JsonElement a : matching("albums", call.param("tag"))) {
				if (a.getAsJsonObject().get("category_id").getAsString().equals(parts[2])) albums.add(a);
			}
			return CloudSim.Answer.json(paged("albums", albums, call.param("page")));
		}
		return CloudSim.Answer.status(404);
	}

	/** A search: the albums or tracks whose words hold q, paged. */
	private CloudSim.Answer ximalaya(CloudSim.Call call, String list) {
		return CloudSim.Answer.json(paged(list, matching(list, call.param("q")), call.param("page")));
	}

	/** Ximalaya's envelope: ret 0 and the list under its name. */
	private static CloudSim.Answer ximalaya(String name, JsonElement list) {
		JsonObject out = new JsonObject();
		out.addProperty("ret", 0);
		out.add(name, list);
		return CloudSim.Answer.json(out);
	}

	/** One page of 20 (page from 1): {ret 0, page, total_count, <name>}. */
	private static JsonObject paged(String name, JsonArray all, String page) {
		JsonObject out = new JsonObject();
		int p = page == null ? 1 : Integer.parseInt(page);
		out.addProperty("ret", 0);
		out.addProperty("page", p);
		out.addProperty("total_count", all.size());
		out.add(name, page(all, p, 20));
		return out;
	}

	private static JsonArray page(JsonArray all, int page, int size) {
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
		return out;
	}

	/** The Ximalaya entries of the list whose text values hold the words (all of them when null). */
	private JsonArray matching(String list, String words) {
		return matching(catalogue.getAsJsonObject("ximalaya").getAsJsonArray(list), words);
	}

	private static JsonArray matching(JsonArray entries, String words) {
		JsonArray out = new JsonArray();
		for (JsonElement e : entries) {
			boolean hit = words == null;
			for (java.util.Map.Entry<String, JsonElement> v : e.getAsJsonObject().entrySet()) {
				hit |= v.getValue().isJsonPrimitive() && v.getValue().getAsString().toLowerCase().contains(words.toLowerCase());
			}
			if (hit) out.add(e);
		}
		return out;
	}

	/** An authorization code (with the app's client id) becomes a token made from both; none gets 400. */
	private CloudSim.Answer baiduToken(CloudSim.Call call) throws Exception {
		String code = call.param("code");
		if (!"authorization_code".equals(call.param("grant_type")) || code == null || code.isEmpty()) return CloudSim.Answer.status(400);
		JsonObject out = new JsonObject();
		out.addProperty("access_token", CloudSim.hex(CloudSim.md5((code + call.param("client_id")).getBytes(StandardCharsets.UTF_8))));
		out.addProperty("expires_in", 2592000);
		return CloudSim.Answer.json(out);
	}

	/**
	 * alibaba.xiami.api.<group>.<name>.get: radio.categories and rank.index answer the radio and rank
	 * groups; collect.recommend the collects; library.* the list named (needs an access_token);
	 * search.* the entries of the list named whose text values hold key.
	 */
	private CloudSim.Answer taobao(CloudSim.Call call) {
		String[] method = call.param("method").split("\\.");
		String group = method[3];
		String list = group.equals("radio") ? "radios" : group.equals("rank") ? "ranks" : group.equals("collect") ? "collects" : method[4];
		JsonArray entries = catalogue.getAsJsonObject("xiami").getAsJsonArray(list);
		JsonObject out = new JsonObject();
		JsonObject data = new JsonObject();
		if (entries == null || group.equals("library") && call.param("access_token") == null) {
			JsonObject error = new JsonObject();
			error.addProperty("code", 27);
			error.addProperty("msg", "Invalid method or session");
			out.add("error_response", error);
			return CloudSim.Answer.json(out);
		}
		data.add(list, group.equals("search") ? matching(entries, call.param("key")) : entries);
		JsonObject response = new JsonObject();
		response.add("data", group.equals("radio") || group.equals("rank") ? entries : data);
		out.add("user_get_response", response);
		return CloudSim.Answer.json(out);
	}
}
