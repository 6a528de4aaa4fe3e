/*
 * Stands in for the company data service (activation by company code, the companies' brand lists)
 * and the two public-IP look-ups of the start, on the cloud stand-in. The companies are those of
 * cloud.json's "companies"; the IP look-ups answer from "ipRegions".
 */
package com.norvidor.cloudsim;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CompanyService {

	/** The pictures an activation carries, each a plain placeholder of its own colour. */
	private static final Map<String, Color> PICTURES = new LinkedHashMap<>();
	static {
		PICTURES.put("aboutIcon.png", new Color(0x1565C0));
		PICTURES.put("loading_640x960.png", new Color(0x2E7D32));
		PICTURES.put("back_640x960.png", new Color(0x6A1B9A));
	}

	private final CloudSim sim;

	CompanyService(CloudSim sim) {
		this.sim = sim;
		sim.on("/neutralapp/companyinfo", this::companyInfo);
		sim.on("/neutralapp/companyqrcode", this::companyBrands);
		sim.on("/", call -> CloudSim.Answer.text(call.remote)); // the caller's public IP: its address here
		sim.on("/v3/ip", this::ipRegion);
	}

	/** The activation zip of a listed company code: its info, its remote types and its pictures; 404 else. */
	private CloudSim.Answer companyInfo(CloudSim.Call call) throws Exception {
		JsonObject company = company(call.param("code"));
		if (company == null) return CloudSim.Answer.status(404);
		JsonObject info = company.deepCopy();
		info.remove("rmTypes");
		info.remove("brands");
		JsonObject types = new JsonObject();
		types.add("RM_TYPE_LIST", company.getAsJsonArray("rmTypes"));
		Map<String, byte[]> entries = new LinkedHashMap<>();
		entries.put("companyinfo.txt", info.toString().getBytes(StandardCharsets.UTF_8));
		entries.put("rmtype.txt", types.toString().getBytes(StandardCharsets.UTF_8));
		for (Map.Entry<String, Color> p : PICTURES.entrySet()) entries.put(p.getKey(), picture(p.getValue()));
		return CloudSim.Answer.bytes("application/zip", CloudSim.zip(entries));
	}

	/** Each company's brands for the RF remotes: {"<companyCode>": [brand names]}. */
	private CloudSim.Answer companyBrands(CloudSim.Call call) {
		JsonObject out = new JsonObject();
		for (JsonElement e : companies()) {
			JsonObject c = e.getAsJsonObject();
			if (c.has("brands")) out.add(c.get("companyCode").getAsString(), c.get("brands"));
		}
		return CloudSim.Answer.json(out);
	}

	/** Where an IP is: code "1", data the region's name, or [] for an address of no known region. */
	private CloudSim.Answer ipRegion(CloudSim.Call call) {
		JsonObject regions = sim.catalogue.getAsJsonObject("ipRegions");
		JsonObject out = new JsonObject();
		out.addProperty("code", "1");
		String ip = call.param("ip");
		out.add("data", ip != null && regions.has(ip) ? regions.get(ip) : new JsonArray());
		return CloudSim.Answer.json(out);
	}

	private JsonObject company(String code) {
		for (JsonElement e : companies()) {
			if (e.getAsJsonObject().get("companyCode").getAsString().equals(code)) return e.getAsJsonObject();
		}
		return null;
	}

	private JsonArray companies() {
		return sim.catalogue.getAsJsonArray("companies");
	}

	/** A small PNG of one solid colour. */
	static byte[] picture(Color color) throws Exception {
		BufferedImage image = new BufferedImage(64, 96, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 64, 96);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
