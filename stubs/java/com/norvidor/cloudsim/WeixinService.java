/*
 * Stands in for the WeChat device binding on the cloud stand-in: the vendor's key service
 * (/control/key, a plain-text key), WeChat's getqrcode (a new device id and QR ticket for a key it
 * gave) and the vendor's store of each device's ticket (/mydev/saveqr by MAC, /mydev/querybind).
 * Everything is kept in memory.
 */
package com.norvidor.cloudsim;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

final class WeixinService {

	private final Set<String> keys = ConcurrentHashMap.newKeySet();
	/** The saved {deviceid, qrticket} of each MAC. */
	private final Map<String, JsonObject> saved = new ConcurrentHashMap<>();

	WeixinService(CloudSim sim) {
		sim.on("/control/key", call -> {
			String key = UUID.randomUUID().toString().replace("-", "");
			keys.add(key);
			return CloudSim.Answer.text(key);
		});
		sim.on("/device/getqrcode", this::newTicket);
		sim.on("/mydev/saveqr", this::save);
		sim.on("/mydev/querybind", call -> saved.containsKey(call.param("mac"))
				? CloudSim.Answer.json(saved.get(call.param("mac"))) : CloudSim.Answer.status(404));
	}

	/** A new device id and ticket for a key this stand-in gave; 401 for any other. */
	private CloudSim.Answer newTicket(CloudSim.Call call) {
		if (!keys.contains(call.param("access_token"))) return CloudSim.Answer.status(401);
		String id = UUID.randomUUID().toString().replace("-", "");
		JsonObject out = new JsonObject();
		out.addProperty("deviceid", "gh_" + id.substring(0, 12));
		out.addProperty("qrticket", "http://we.qq.com/d/" + id);
		return CloudSim.Answer.json(out);
	}

	/** Saves the ticket and device id sent for the MAC sent; 400 when one is missing. */
	private CloudSim.Answer save(CloudSim.Call call) {
		if (call.param("mac") == null || call.param("qrcode") == null || call.param("deviceid") == null) return CloudSim.Answer.status(400);
		JsonObject entry = new JsonObject();
		entry.addProperty("deviceid", call.param("deviceid"));
		entry.addProperty("qrticket", call.param("qrcode"));
		saved.put(call.param("mac"), entry);
		return CloudSim.Answer.json(entry);
	}
}
