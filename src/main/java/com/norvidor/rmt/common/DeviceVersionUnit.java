/*
 * Reads a device's firmware version through the application's network unit, with one static method
 * per protocol. The v2 method sends a request built by BLNetworkDataParse and uses its v2 parser.
 * The v1 method sends through oldSendData and uses the v1 parser. Both return -1 on failure, and
 * neither reads the instance fields set by the constructor.
 */
package com.norvidor.rmt.common;

import android.content.Context;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.V2VersionInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.BLAesHttpAccessor;
import com.norvidor.rmt.net.JSONAccessor;

public class DeviceVersionUnit extends JSONAccessor {
	
	private Context context;
	private BLAesHttpAccessor aesAccessor;
	
	public final int v2VersionType = 1;
	public final int v1VersionType = 2;
	
	public DeviceVersionUnit(Context context) {
		super(context,2);
		this.context = context;
		aesAccessor = new BLAesHttpAccessor(context);
	}
	
	/**
	 * 查询固件版本
	 * @param manageDevice 设备
	 * @return 本地固件版本，查询失败返回-1
	 */
	public static int getV2LocalVersion(ManageDevice manageDevice){
		// -1 covers three cases: no network unit, a failed send, or an unparsable reply.
		int result = -1;
		SendDataResultInfo sendDataResultInfo = null;
		BLNetworkDataParse loadLibraryUnits = BLNetworkDataParse.getInstance();
		//查询固件版本
		if (RmtApplaction.networkUnit != null) {
			sendDataResultInfo = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), loadLibraryUnits.v2GetDeviceVersionInfo(),
					2, 3,
					2);
			if (sendDataResultInfo != null && sendDataResultInfo.resultCode == 0) {
				V2VersionInfo v2VersionInfo = loadLibraryUnits.v2DeviceVersionParse(sendDataResultInfo.data);
				if (v2VersionInfo != null) {
					result = v2VersionInfo.localVersion;
				}
			}
		}
		return result;
	}
	
	/**
	 * Same contract as getV2LocalVersion: returns -1 whenever the version cannot be read.
	 */
	public static int getV1LocalVersion(ManageDevice manageDevice){
		int result = -1;
		SendDataResultInfo sendDataResultInfo = null;
		BLNetworkDataParse loadLibraryUnits = BLNetworkDataParse.getInstance();
		//查询固件版本
		if (RmtApplaction.networkUnit != null) {
			// The v1 request carries no payload, only the fixed short value. The v1 parser still
			// yields a V2VersionInfo.
			sendDataResultInfo = RmtApplaction.networkUnit.oldSendData(manageDevice.getDeviceMac(), null, (short) 116, 2, 3,
					2);
			if (sendDataResultInfo != null && sendDataResultInfo.resultCode == 0) {
				V2VersionInfo v2VersionInfo = loadLibraryUnits.v1DeviceVersionParse(sendDataResultInfo.data);
				if (v2VersionInfo != null) {
					result = v2VersionInfo.localVersion;
				}
			}
		}
		return result;
	}
	
}
