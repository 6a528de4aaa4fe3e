/*
 * Stands in for the plugs' data services: the SP mini switch history (spmini/history/status) from
 * the switchState sets the device stand-in recorded, and the energy statistics
 * (dataservice/v2/device/status and stats) from its recorded power readings: "power" answers each
 * reading, "elec" the energy meter (kWh, the readings integrated over time) at each time point of
 * each day asked for, up to now.
 */
package com.norvidor.cloudsim;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvidor.devicesim.Packet;

final class EnergyService {

	EnergyService(CloudSim sim) {
		sim.on("/spmini/history/status", this::switchHistory);
		sim.on("/dataservice/v2/device/status", this::energy);
		sim.on("/dataservice/v2/device/stats", this::energy);
	}

	/** The plug's switch changes between the headers timestart and timeend ("yyyy-MM-dd/HH:mm:ss"): [{time, task "1"/"0"}]. */
	private CloudSim.Answer switchHistory(CloudSim.Call call) throws Exception {
		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
		long from = in.parse(call.header("timestart")).getTime();
		long to = in.parse(call.header("timeend")).getTime();
		JsonArray list = new JsonArray();
		for (DeviceRecords.Event e : DeviceRecords.events(DeviceRecords.state(call.header("mac"), "events"), "switchState")) {
			if (e.time() >= from && e.time() <= to) list.add(Packet.map("time", format("yyyy-MM-dd HH:mm:ss", e.time()), "task", e.value().getAsString()));
		}
		JsonObject out = new JsonObject();
		out.addProperty("code", 200);
		out.add("list", list);
		return CloudSim.Answer.json(out);
	}

	/** Each device's power readings or energy meter values from start to end ("yyyy-MM-dd_HH:mm:ss"). */
	private CloudSim.Answer energy(CloudSim.Call call) throws Exception {
		JsonArray table = new JsonArray();
		for (JsonElement d : JsonParser.parseString(call.text()).getAsJsonObject().getAsJsonArray("device")) {
			JsonObject device = d.getAsJsonObject();
			String did = device.get("did").getAsString();
			List<DeviceRecords.Event> power = DeviceRecords.events(DeviceRecords.state(did.substring(20), "events"), "power");
			String key = device.getAsJsonArray("params").get(0).getAsString();
			long from = parse(device.get("start").getAsString());
			// the end's whole second, up to now
			long to = Math.min(parse(device.get("end").getAsString()) + 999, System.currentTimeMillis());
			JsonArray values = new JsonArray();
			if (key.equals("power")) {
				for (DeviceRecords.Event e : power) {
					if (e.time() >= from && e.time() <= to) values.add(Packet.map("occurtime", format("yyyy-MM-dd_HH:mm:ss", e.time()), "power", e.value()));
				}
			} else {
				JsonObject filter = device.getAsJsonObject("timefilter");
				Calendar day = Calendar.getInstance();
				day.setTimeInMillis(from);
				for (; day.getTimeInMillis() <= to; day.add(Calendar.DATE, 1)) {
					for (JsonElement point : filter.getAsJsonArray("timepoint")) {
						long t = parse(format("yyyy-MM-dd_", day.getTimeInMillis()) + point.getAsString());
						if (t >= from && t <= to) values.add(Packet.map("occurtime", format("yyyy-MM-dd_HH:mm:ss", t), key, meter(power, t)));
					}
				}
			}
			table.add(Packet.map("did", did, "values", values));
		}
		JsonObject out = new JsonObject();
		out.addProperty("status", 0);
		out.add("table", table);
		return CloudSim.Answer.json(out);
	}

	/** The energy (kWh) used up to time t: each reading (W) held until the next one. */
	private static double meter(List<DeviceRecords.Event> power, long t) {
		double kwh = 0;
		for (int i = 0; i < power.size() && power.get(i).time() < t; i++) {
			long end = i + 1 < power.size() ? Math.min(power.get(i + 1).time(), t) : t;
			kwh += power.get(i).value().getAsDouble() * (end - power.get(i).time()) / 3.6e9;
		}
		return kwh;
	}

	private static long parse(String time) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").parse(time).getTime();
	}

	private static String format(String pattern, long time) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}
}
