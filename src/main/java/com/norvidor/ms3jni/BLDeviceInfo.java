package com.norvidor.ms3jni;

/**
 * The device name and lock the codec packs; the same data as the SDK's BLDeviceInfo.
 */
public class BLDeviceInfo extends cn.com.broadlink.blnetworkdataparse.BLDeviceInfo {
}
