/*
 * Stand-in for the device SDK's local network link: one JSON request per UDP datagram to the
 * device stand-in (DeviceSim) and its JSON answer. The address comes from the setting
 * devicesim.address (system property, default 127.0.0.1:16400): this machine, never the LAN.
 */
package com.norvidor.devicesim;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;

public final class DeviceLink {

	public static final String ADDRESS = "127.0.0.1:16400";

	private DeviceLink() {
	}

	static String address() {
		return System.getProperty("devicesim.address", ADDRESS);
	}

	/** Sends req and waits timeoutMs for the answer; null when nothing answers. */
	public static JsonObject ask(JsonObject req, int timeoutMs) {
		String[] hp = address().split(":");
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setSoTimeout(timeoutMs);
			byte[] out = req.toString().getBytes(StandardCharsets.UTF_8);
			socket.send(new DatagramPacket(out, out.length, InetAddress.getByName(hp[0]), Integer.parseInt(hp[1])));
			byte[] in = new byte[65507];
			DatagramPacket answer = new DatagramPacket(in, in.length);
			socket.receive(answer);
			return Packet.GSON.fromJson(new String(in, 0, answer.getLength(), StandardCharsets.UTF_8), JsonObject.class);
		} catch (Exception e) {
			return null;
		}
	}
}
