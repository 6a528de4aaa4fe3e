/*
 * Stands in for the public IR code library (publicircode) on the cloud stand-in: brands by device
 * type, a brand's versions, a version's script URL, a scanned QR code's product, and the script
 * downloads, from cloud.json's "irCodeLibrary". Each host of the library is its own server with
 * its own key prefix ("keyPrefixes", by the Host the app sent): a script is served AES-128-CBC
 * encrypted with key MD5(prefix + randkey) and a zero IV, randkey new for each URL handed out.
 */
package com.norvidor.cloudsim;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class IrCodeService {

	private static final String API = "/publicircode/v1/ec3/app/";
	private static final String SCRIPTS = "/publicircode/script/";

	private final CloudSim sim;
	/** Encrypted scripts by the name of the URL handed out. */
	private final Map<String, byte[]> scripts = new ConcurrentHashMap<>();

	IrCodeService(CloudSim sim) {
		this.sim = sim;
		sim.on(API + "getbrand", this::brands);
		sim.on(API + "getversion", this::versions);
		sim.on(API + "geturlbybrandversion", this::scriptUrl);
		sim.on(API + "getinfobyqrcode", this::qrInfo);
		sim.on(SCRIPTS, call -> {
			byte[] script = scripts.get(call.path.substring(SCRIPTS.length()));
			return script == null ? CloudSim.Answer.status(404) : CloudSim.Answer.bytes("application/octet-stream", script);
		});
	}

	/** {brand: [{brandid, brand, pinyin}]} of the device type. */
	private CloudSim.Answer brands(CloudSim.Call call) {
		JsonObject req = body(call);
		JsonArray out = new JsonArray();
		for (JsonObject brand : brands(req)) {
			JsonObject b = brand.deepCopy();
			b.remove("devtypeid");
			b.remove("versions");
			out.add(b);
		}
		JsonObject body = new JsonObject();
		body.add("brand", out);
		return answer(0, body);
	}

	/** {version: [{pid, version, versionid}]} of the brand. */
	private CloudSim.Answer versions(CloudSim.Call call) {
		JsonObject req = body(call);
		JsonArray out = new JsonArray();
		for (JsonObject brand : brands(req)) {
			if (!brand.get("brandid").equals(req.get("brandid"))) continue;
			for (JsonElement v : brand.getAsJsonArray("versions")) {
				JsonObject version = new JsonObject();
				for (String f : new String[] {"pid", "version", "versionid"}) version.add(f, v.getAsJsonObject().get(f));
				out.add(version);
			}
		}
		JsonObject body = new JsonObject();
		body.add("version", out);
		return answer(0, body);
	}

	/** {downloadinfo: [{downloadurl, randkey}]} of the brand's version. */
	private CloudSim.Answer scriptUrl(CloudSim.Call call) throws Exception {
		JsonObject req = body(call);
		for (JsonObject brand : brands(req)) {
			if (!brand.get("brandid").equals(req.get("brandid"))) continue;
			for (JsonElement v : brand.getAsJsonArray("versions")) {
				if (v.getAsJsonObject().get("versionid").equals(req.get("versionid"))) {
					JsonObject body = new JsonObject();
					body.add("downloadinfo", download(call, v.getAsJsonObject()));
					return answer(0, body);
				}
			}
		}
		return answer(-3001, null);
	}

	/** {pid, did, downloadinfo} of the version whose QR code was scanned. */
	private CloudSim.Answer qrInfo(CloudSim.Call call) throws Exception {
		JsonElement qrcode = body(call).get("qrcode");
		for (JsonElement b : library().getAsJsonArray("brands")) {
			for (JsonElement v : b.getAsJsonObject().getAsJsonArray("versions")) {
				JsonObject version = v.getAsJsonObject();
				if (version.has("qrcode") && version.get("qrcode").equals(qrcode)) {
					JsonObject body = new JsonObject();
					body.add("pid", version.get("pid"));
					body.add("did", version.has("did") ? version.get("did") : new JsonPrimitive(""));
					body.add("downloadinfo", download(call, version));
					return answer(0, body);
				}
			}
		}
		return answer(-3001, null);
	}

	/** One download entry: a new randkey, and the URL of the script encrypted with it for this host. */
	private JsonArray download(CloudSim.Call call, JsonObject version) throws Exception {
		String host = String.valueOf(call.header("Host")).replaceFirst(":\\d+$", "");
		JsonElement prefix = library().getAsJsonObject("keyPrefixes").get(host);
		if (prefix == null) throw new IllegalArgumentException("no key prefix for host " + host);
		String randkey = UUID.randomUUID().toString().replace("-", "");
		byte[] key = CloudSim.md5((prefix.getAsString() + randkey).getBytes(StandardCharsets.UTF_8));
		String name = randkey + ".script";
		scripts.put(name, CloudSim.aes(Cipher.ENCRYPT_MODE, key, new byte[16],
				version.get("script").toString().getBytes(StandardCharsets.UTF_8)));
		JsonObject info = new JsonObject();
		info.addProperty("downloadurl", "https://" + host + SCRIPTS + name);
		info.addProperty("randkey", randkey);
		JsonArray out = new JsonArray();
		out.add(info);
		return out;
	}

	/** The brands of the request's device type (devtypeid). */
	private java.util.List<JsonObject> brands(JsonObject req) {
		java.util.List<JsonObject> out = new java.util.ArrayList<>();
		for (JsonElement b : library().getAsJsonArray("brands")) {
			if (b.getAsJsonObject().get("devtypeid").equals(req.get("devtypeid"))) out.add(b.getAsJsonObject());
		}
		return out;
	}

	private JsonObject library() {
		return sim.catalogue.getAsJsonObject("irCodeLibrary");
	}

	private static JsonObject body(CloudSim.Call call) {
		JsonObject req = CloudSim.GSON.fromJson(call.text(), JsonObject.class);
		return req == null ? new JsonObject() : req;
	}

	/** The library's envelope: {error, msg, respbody}. */
	private static CloudSim.Answer answer(int error, JsonObject body) {
		JsonObject out = new JsonObject();
		out.addProperty("error", error);
		out.addProperty("msg", error == 0 ? "ok" : "not found");
		if (body != null) out.add("respbody", body);
		return CloudSim.Answer.json(out);
	}
}
