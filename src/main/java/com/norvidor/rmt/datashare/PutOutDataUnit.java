/*
 * Exports this phone's data for sharing and answers discovery packets on the local network.
 * backupData writes the screen size into phone_dpi, runs each JsonAndDBUnit export and zips
 * Settings.SHARED_DATA_PATH into Settings.SHARE_OUT_PATH. While searching is true,
 * MulticastSearchThread reads UDP packets from socket and answers a matching one with a packet
 * that sendCommand builds from command 1300 and the phone's brand and model. searching must be
 * true when the thread starts, or run returns at once, and socket must be set for anything to be
 * received.
 */
package com.norvidor.rmt.datashare;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;

import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.udp.HexUtils;
import com.norvidor.rmt.udp.PacketFields;
import com.norvidor.rmt.udp.RawPacket;
import com.norvidor.rmt.udp.UDPAccesser;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hu.p7zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class PutOutDataUnit {
	/**
	 * Checked before each pass of the search loop; a pass already blocked in receive finishes
	 * before a false value takes effect.
	 */
	public boolean searching = false;
	/**
	 * While this is null the search loop does not block and only takes and drops the multicast
	 * lock each pass.
	 */
	public DatagramSocket socket;
	/**
	 * Names the archive that backupData writes into Settings.SHARE_OUT_PATH under the name "temp".
	 */
	public static final String tempZipPath=Settings.SHARE_OUT_PATH + File.separator + "temp.zip";
	/**
	 * The folder the share server serves: it holds temp.zip. Read from Settings when a unit is made.
	 */
	public static String dataRoot;
	public Context context;

	public Intent intent;

	public MulticastSearchThread searchThread;

	private JsonAndDBUnit dbUnit;

	/**
	 * Each new unit overwrites the static dataRoot, which all instances share.
	 */
	public PutOutDataUnit(Context context) {
		this.context=context;
		dataRoot=Settings.SHARE_OUT_PATH;
		dbUnit=new JsonAndDBUnit(context);
	}

	/**
	 * Uses the outer unit's searching, socket and context; its Wi-Fi manager and lock are created
	 * when the thread object is constructed, so context must already be set.
	 */
	public final class MulticastSearchThread extends Thread{
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiManager.MulticastLock multicastLock = wifiManager.createMulticastLock("multicastLock");
		@Override
		public final void run() {
			while(searching) {
				// A fresh 1024-byte buffer each pass; bytes of a longer datagram beyond that are
				// dropped.
				byte[] packetByte = new byte[1024];
				DatagramPacket packet = new DatagramPacket(packetByte,packetByte.length);
				// The lock lets the Wi-Fi interface hand multicast packets to the app while
				// receive waits.
				multicastLock.acquire();
				if(socket != null) {
					try {
						socket.receive(packet);
						byte[] buf=packet.getData();
						String rcvStr = new UDPAccesser(context).bytesToHex(buf,packet.getLength());

						Log.i("----------------device_type", ""+(rcvStr.length()>=96?rcvStr.substring(96):""));

						// Replies only when the hex text is exactly 104 characters and its last 8,
						// from index 96, are 01000000; other packets get no answer.
						if(rcvStr.length()==104&&rcvStr.substring(96).equals("01000000")) {
							// The reply goes out from a new socket on its own port, closed in
							// finally even if resolving or sending fails.
							DatagramSocket socket = new DatagramSocket();
							try {
								RawPacket rp = sendCommand("1300",HexUtils.padHex(toHex(Build.BRAND+Build.MODEL), 32));
								InetAddress address = InetAddress.getByName(packet.getAddress().toString().replace("/", ""));
								socket.send(new DatagramPacket(rp.data, rp.length, address, packet.getPort()));
								multicastLock.release();
							} finally {
								socket.close();
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// MulticastLock is reference-counted by default, so releasing it when not held
				// would throw; the check stops a second release after a reply.
				if(multicastLock.isHeld()) {
					multicastLock.release();
				}
			}
			super.run();
		}
	}

	/**
	 * Builds a packet without sending it: serialNo gets the local IP code when non-empty, pin
	 * comes from 0xBEAF, extra4 holds the command, and msg, with null read as empty, follows the
	 * header hex.
	 */
	public final RawPacket sendCommand(String command, String msg) {
		PacketFields fields = new PacketFields();
		String ip=getLocalIpCode();
		if(ip!=null&&ip.length()>0)
			fields.serialNo = ip;
		fields.pin = HexUtils.toEvenHex(HexUtils.toEvenHex(0xBEAF));
		fields.extra4 = command;
		if(msg == null) {
			msg = "";
		}
		return UDPAccesser.makeCommandPacket(fields.toHexString()+msg);
	}

	/**
	 * Encodes a string's UTF-8 bytes as two lowercase hex digits each, e.g. "Ab" gives "4162"; an
	 * empty string gives "".
	 */
	public static String toHex(String arg) {
		String hex = "";
		byte[] bytes=null;
		try {
			bytes=arg.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < bytes.length; i++) {
			// Masking turns a negative byte such as -61 into c3 rather than ffffffc3.
			String hexByte = Integer.toHexString(bytes[i] & 0xff);
			// Pads single digits, so byte 10 becomes 0a and each byte adds exactly two characters.
			if (hexByte.length() == 1) {
				hexByte = "0" + hexByte;
			}
			hex += hexByte;
		}
		return hex;
	}


	/**
	 * Formats the Wi-Fi DHCP address as dotted text and joins HexUtils.toEvenHex of each part; an
	 * empty result makes sendCommand keep the default serialNo.
	 */
	private String getLocalIpCode() {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		int ipAddress = dhcpInfo.ipAddress;
		String ip = Formatter.formatIpAddress(ipAddress);
		// split takes a regex, so the dot is bracketed; a bare "." would match every character and
		// leave no parts.
		String[] split = ip.split("[.]");
		String sn="";
		try {
			for(String s : split) {
				sn+=HexUtils.toEvenHex(Integer.parseInt(s));
			}
		}
		catch (Exception e) {
			// keep the parts converted so far
		}
      return sn;
    }
	
	/**
	 * Writes the screen size to phone_dpi, runs every export, then zips Settings.SHARED_DATA_PATH into Settings.SHARE_OUT_PATH
	 * as "temp". Compression errors are only printed.
	 */
	public static void backupData()
	{
		// 保存本机DPI数据
		JsonArray jsA = new JsonArray();
		JsonObject phoneDpiJson = new JsonObject();
		phoneDpiJson.addProperty("window_h", Settings.screenHeight);
		phoneDpiJson.addProperty("window_w", Settings.screenWidth);
		jsA.add(phoneDpiJson);
		
		// Written into SHARED_DATA_PATH before the zip step, so the DPI file ends up inside the
		// archive.
		FileUtils.writeText(jsA.toString(), Settings.SHARED_DATA_PATH + File.separator + "phone_dpi");
		// 导出 Devices
		JsonAndDBUnit.exportDevices();
		// 导出 Rooms
		JsonAndDBUnit.exportRadius();
		// 导出 Scenes
		JsonAndDBUnit.exportScenes();
		// 导出 SceneContent
		JsonAndDBUnit.exportSceneContents();
		// 导出 SceneTimers
		JsonAndDBUnit.exportSceneTimers();
		// 导出 Shortcuts
		JsonAndDBUnit.exportShortcuts();
		// 导出 ir_key_btns
		JsonAndDBUnit.exportButtons();
		// 导出 ir_table
		JsonAndDBUnit.exportSubIrTables();
		// 导出 ir_keys
		JsonAndDBUnit.exportIrCodes();
		
		JsonAndDBUnit.exportCloudAcCodes();
		
		JsonAndDBUnit.exportAutoAway();
		JsonAndDBUnit.exportAutoHome();
		JsonAndDBUnit.exportAcSleepCurves();
		
		JsonAndDBUnit.exportHonyarCustomScenes();
		JsonAndDBUnit.exportRmCurtains();
		// 压缩文件
		try {
			ZipUtils.zipCompress(Settings.SHARED_DATA_PATH, Settings.SHARE_OUT_PATH, "temp");
			Log.i("----------------->Zip", "ok");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
