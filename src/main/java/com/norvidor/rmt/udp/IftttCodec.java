/*
 * Builds the framed JSON requests for adding, counting and fetching IFTTT rule items, and parses
 * the replies into CameraIFTTT and IFTTTCount objects. Every request is framed as "LEN:<n>\n"
 * followed by the JSON text and returned as bytes in the platform default charset. The methods are
 * independent static helpers and share no state.
 */
package com.norvidor.rmt.udp;

import com.norvidor.rmt.net.data.CameraIFTTT;
import com.norvidor.rmt.net.data.IFTTTCount;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public final class IftttCodec {
	
	/**
	 * The name field is the index written as text, so index 3 gives name "3". Start and end times
	 * are zero-padded with seconds fixed at 00, so hour 7, minute 5 gives "07:05:00". Trigger and
	 * status both carry the main class, subclass and value; status also sets valid to 1 and adds
	 * device type, cmd and msg_type.
	 */
	public static byte[] buildAddIftttCommand(CameraIFTTT item) {
		JSONObject object = new JSONObject();
		try {
			object.put("command", "addifttt");
			object.put("mac", item.getMac());
			object.put("index", item.getIndex());
			object.put("name", "" + item.getIndex());
			object.put("terminal_id", item.getTerminalId());
			object.put("aes_key", item.getAesKey());
			object.put("interval", item.getInterval());
			object.put("starttime", String.format("%02d:%02d:00", item.getStartHour(), item.getStartMin()));
			object.put("endtime", String.format("%02d:%02d:00", item.getEndHour(), item.getEndMin()));
			JSONObject trigger = new JSONObject();
			trigger.put("mainclass", item.getMainClass());
			trigger.put("subclass", item.getSubClass());
			trigger.put("value", item.getValue());
			object.put("trigger", trigger);
			
			JSONObject status = new JSONObject();
			status.put("valid", 1);
			status.put("mainclass", item.getMainClass());
			status.put("subclass", item.getSubClass());
			status.put("value", item.getValue());
			status.put("dev_type", item.getDeviceType());
			status.put("cmd", item.getCmd());
			status.put("msg_type", item.getMsgType());
			object.put("status", status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String ret = object.toString();
		// The length is the byte count of the JSON in the default charset, taken before the prefix
		// is added.
		return ("LEN:" + ret.getBytes().length + "\n" + ret).getBytes();
	}
	
	public static byte[] buildGetCountCommand() {
		JsonObject json = new JsonObject();
		json.addProperty("command", "getifttt_count");
		// Here the length is the character count of the JSON string rather than its byte count.
		return ("LEN:" + json.toString().length() + "\n" + json.toString()).getBytes();
	}
	
	public static IFTTTCount parseIftttCount(byte data[]) {
		// Trimming drops surrounding whitespace and control characters, such as NUL padding,
		// before Gson parses the text; any parse exception yields null.
		String ret = new String(data).trim();
		IFTTTCount result = null;
		Gson gson = new Gson();
		try {
			result = gson.fromJson(ret, IFTTTCount.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static byte[] buildGetItemCommand(int index) {
		JsonObject json = new JsonObject();
		json.addProperty("command", "getifttt_item");
		json.addProperty("index", index);
		return ("LEN:" + json.toString().length() + "\n" + json.toString()).getBytes();
	}
	
	/**
	 * Only the hour and minute of each time are read, so "07:05:00" sets 7 and 5. Class, subclass,
	 * device type, cmd and value come from the status object, not from trigger. On a JSONException
	 * the fields set so far are kept and the partly filled item is returned.
	 */
	public static CameraIFTTT parseCameraIftttItem(byte[] data) {
		String ret = new String(data).trim();
		CameraIFTTT result = new CameraIFTTT();
		try {
			JSONObject object = new JSONObject(ret);
			result.setMac(object.getString("mac"));
			result.setIndex(object.getInt("index"));
			result.setInterval(object.getInt("interval"));
			String[] startTimes = object.getString("starttime").split(":");
			result.setStartHour(Integer.parseInt(startTimes[0]));
			result.setStartMin(Integer.parseInt(startTimes[1]));
			String[] endTimes = object.getString("endtime").split(":");
			result.setEndHour(Integer.parseInt(endTimes[0]));
			result.setEndMin(Integer.parseInt(endTimes[1]));

			JSONObject statusObject = object.getJSONObject("status");
			result.setMainClass(statusObject.getInt("mainclass"));
			result.setSubClass(statusObject.getInt("subclass"));
			result.setDeviceType(statusObject.getInt("dev_type"));
			result.setCmd(statusObject.getString("cmd"));
			result.setValue(statusObject.getInt("value"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
