/*
 * Stands in for the firmware servers on the cloud stand-in: the published versions per device type
 * (getfwversion), the music box's version.html and the PLC router's version, all from cloud.json's
 * "firmware". The download URLs they give go to the devices, not to the app.
 */
package com.norvidor.cloudsim;

import com.google.gson.JsonObject;

final class FirmwareService {

	private final JsonObject firmware;

	FirmwareService(CloudSim sim) {
		firmware = sim.catalogue.getAsJsonObject("firmware");
		sim.on("/getfwversion", this::versions);
		sim.on("/sw/musicbox/stable/version.html", call -> CloudSim.Answer.json(firmware.get("musicbox")));
		sim.on("/sw/plc/stable/version", this::plcVersion);
	}

	/** The versions of a device type, keyed by version group (local version / 10000); 404 for a type not listed. */
	private CloudSim.Answer versions(CloudSim.Call call) {
		JsonObject types = firmware.getAsJsonObject("versions");
		String type = call.param("devicetype");
		return type != null && types.has(type) ? CloudSim.Answer.json(types.get(type)) : CloudSim.Answer.status(404);
	}

	/** The PLC router's published version: {code 200, version}. */
	private CloudSim.Answer plcVersion(CloudSim.Call call) {
		JsonObject out = new JsonObject();
		out.addProperty("code", 200);
		out.add("version", firmware.get("plc"));
		return CloudSim.Answer.json(out);
	}
}
