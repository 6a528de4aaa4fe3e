package cn.com.broadlink.broadlinkconfig;

public interface BroadLinkAPScanResultListener {
}
