/*
 * Stand-in for the maker's device packet format, shared by the SDK stand-in and the device
 * stand-in: a packet is UTF-8 JSON {"op":..., "key":..., "val":...} and a device's answer is a JSON
 * object read from its state.
 * Ops: get (answer the named keys, comma-separated, or the whole state), set (key = val, or merge
 * val into the state), toggle (flip key between 0 and 1, setting the names listed in val to 0),
 * add / edit / del (a list of items numbered by "index"), emit (send a code,
 * kept as the last code), learn (answer the last code), upgrade (take the remote firmware).
 */
package com.norvidor.devicesim;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Packet {

	public static final Gson GSON = new Gson();

	private Packet() {
	}

	/** Builds a packet; val may be any object (written as JSON) or null. */
	public static byte[] build(String op, String key, Object val) {
		JsonObject o = new JsonObject();
		o.addProperty("op", op);
		if (key != null) o.addProperty("key", key);
		if (val != null) o.add("val", GSON.toJsonTree(val));
		return o.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** Builds a "set" packet of the given names and values in turn. */
	public static byte[] set(Object... nameValues) {
		return build("set", null, map(nameValues));
	}

	/** A JSON object of the given names and values in turn. */
	public static JsonObject map(Object... nameValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < nameValues.length; i += 2) {
			o.add((String) nameValues[i], GSON.toJsonTree(nameValues[i + 1]));
		}
		return o;
	}

	public static JsonObject read(byte[] data) {
		return GSON.fromJson(new String(data, StandardCharsets.UTF_8), JsonObject.class);
	}

	/** Decodes a device answer into cls; null when there is none or it does not parse. */
	public static <T> T parse(byte[] data, Type cls) {
		if (data == null) return null;
		try {
			return GSON.fromJson(new String(data, StandardCharsets.UTF_8), cls);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Decodes one field of a device answer; null when it is missing. */
	public static <T> T field(byte[] data, String name, Type cls) {
		if (data == null) return null;
		try {
			JsonElement e = read(data).get(name);
			return e == null ? null : GSON.fromJson(e, cls);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
