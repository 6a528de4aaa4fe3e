/*
 * Stand-in for the device SDK's Wi-Fi set-up: hands the Wi-Fi name and password to a device in
 * set-up mode (the device stand-in, through DeviceLink) and reports the result to the listener:
 * 0 when a device took them, 1 when none answered in time (timed on the Android clock,
 * SystemClock). Results and AP lists reach their listeners on the main thread.
 */
package cn.com.broadlink.broadlinkconfig;

import java.nio.charset.StandardCharsets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.norvidor.devicesim.DeviceLink;
import com.norvidor.devicesim.Packet;

public class BroadLinkConfig {

	private BroadLinkConfigResultListener configListener;
	private BroadLinkAPScanResultListener apScanListener;
	private volatile boolean cancelled;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public BroadLinkConfig(Context context) {
	}

	public void setSmartConfgiCallbackListener(BroadLinkConfigResultListener listener) {
		configListener = listener;
	}

	public void setAPScanResultListener(BroadLinkAPScanResultListener listener) {
		apScanListener = listener;
	}

	public void BroadLinkSmartconfigV2(byte[] ssid, byte[] password, int timeoutSeconds) {
		config(ssid, password, timeoutSeconds);
	}

	public void CC3000SmartConfig(byte[] ssid, byte[] password, int timeoutSeconds) {
		config(ssid, password, timeoutSeconds);
	}

	/**
	 * Sets up a device in AP mode: the Wi-Fi it joins (security type, then DHCP when ipMode is 0,
	 * else the static addresses), tries times of timeoutSeconds each.
	 */
	public void BroadLinkAPConfig(byte[] ssid, byte[] password, int security, int ipMode, String ip, String mask,
			String gateway, String dns1, String dns2, int timeoutSeconds, int tries) {
		config(ssid, password, timeoutSeconds * tries);
	}

	public void SmartConfigCancel() {
		cancelled = true;
	}

	private void config(final byte[] ssid, final byte[] password, final int timeoutSeconds) {
		cancelled = false;
		new Thread("smart-config") {
			@Override
			public void run() {
				JsonObject req = Packet.map("req", "config", "ssid", new String(ssid, StandardCharsets.UTF_8),
						"password", new String(password, StandardCharsets.UTF_8));
				JsonObject answer = null;
				long end = SystemClock.uptimeMillis() + timeoutSeconds * 1000L;
				while (answer == null && !cancelled && SystemClock.uptimeMillis() < end) {
					answer = DeviceLink.ask(req, 1000);
				}
				final int result = answer == null ? 1 : 0;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!cancelled && configListener != null) configListener.configResultCallBack(result);
					}
				});
			}
		}.start();
	}

	/** Asks the device in set-up mode for the Wi-Fi networks it sees (tries of timeout seconds). */
	public void getNearbyAPList(final int timeoutSeconds, final int tries) {
		new Thread("ap-scan") {
			@Override
			public void run() {
				JsonObject answer = null;
				for (int i = 0; i < tries && answer == null; i++) {
					answer = DeviceLink.ask(Packet.map("req", "aplist"), timeoutSeconds * 1000);
				}
				final APScanResult result = answer == null ? null : Packet.GSON.fromJson(answer, APScanResult.class);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (apScanListener != null) apScanListener.apScanResultCallback(result);
					}
				});
			}
		}.start();
	}
}
