package cn.com.broadlink.blnetworkunit;

public interface ScanDeviceListener {
}
